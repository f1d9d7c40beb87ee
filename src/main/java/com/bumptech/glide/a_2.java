/*
 * Supplies Glide's RequestManagerRetriever with a factory that builds GlideRequests instead of a
 * plain RequestManager, passing the Glide instance, lifecycle, tree node and context through
 * unchanged.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.elvevio.basesdklib.image.glideimpl.GlideRequests;

public final class a_2 implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    public final RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        return new GlideRequests(glide, lifecycle, requestManagerTreeNode, context);
    }
}

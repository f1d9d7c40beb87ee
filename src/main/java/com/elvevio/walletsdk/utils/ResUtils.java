/*
 * Loads remote images into views through Glide and swaps the start destination of a navigation
 * graph. Every URL passes through UIUtil.getS3SignedURL before loading. setBgResource picks either
 * a remote image or a plain colour string. When the destination is not an ImageView, the loaded
 * drawable is delivered through a CustomTarget callback.
 */
package com.elvevio.walletsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevio.basesdklib.image.glideimpl.GlideApp;
import com.elvevio.basesdklib.image.svg.SvgSoftwareLayerSetter;
import com.elvevio.basesdklib.util.UIUtil;

public class ResUtils {

	/**
	 * Inflates a fresh graph from graphId, makes destId its start and installs it with bundle as
	 * the start arguments, which replaces the controller's current graph. navHostFragmentId must
	 * name a NavHostFragment that is already attached, or the cast or the getNavController call
	 * fails.
	 */
	public static void changeNavHostStartDestination(
			AppCompatActivity activity, int navHostFragmentId, int graphId,
			int destId, Bundle bundle) {
		NavHostFragment navHostFragment =
				(NavHostFragment) activity.getSupportFragmentManager().findFragmentById(navHostFragmentId);
		NavController controller = navHostFragment.getNavController();
		NavInflater navInflater = controller.getNavInflater();
		NavGraph navGraph = navInflater.inflate(graphId);
		navGraph.setStartDestination(destId);
		controller.setGraph(navGraph, bundle);
	}

	public static void fetchWalletIcons(Activity activity, final View view, String url, boolean imageView) {
		url = UIUtil.getS3SignedURL(url);
		RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(url);
		// When imageView is false, the view only gets the drawable as its background, which is
		// stretched to the view's bounds.
		if(imageView) drawableRequestBuilder.into(((ImageView) view));
		else
			drawableRequestBuilder.into(new CustomTarget() {
				@Override
				public void onLoadCleared(Drawable placeholder) {
					// nothing to release
				}

				@Override
				public void onResourceReady(Object resource, Transition transition) {
					view.setBackground((Drawable) resource);
				}
			});
	}

	public static void loadCompoundSvg(Context context, int width, int height, final TextView textView, String url) {
		url = UIUtil.getS3SignedURL(url);
		GlideApp.with(context)
				.load(url)
				.override(UIUtil.getMeasuredSize(context, width), UIUtil.getMeasuredSize(context, height))
				.into(new CustomTarget() {
					@Override
					public void onLoadCleared(Drawable placeholder) {
						// nothing to release
					}

					@Override
					public void onResourceReady(Object resource, Transition transition) {
						// The drawable goes on the start side with its intrinsic bounds, so the
						// override size above sets its displayed size; the other three compound
						// drawables are cleared.
						textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) resource, null,null,null);
					}
				});
	}

	public static void loadSvg(Context context, ImageView mImageView, String pUrl, int width, int height, int defaultImage) {
		pUrl = UIUtil.getS3SignedURL(pUrl);
		// Decodes into a PictureDrawable rather than a Bitmap, cross-fades it in and shows
		// defaultImage if loading fails. The SvgSoftwareLayerSetter listener is attached to every
		// request.
		GlideApp
				.with(context)
				.as(PictureDrawable.class)
				.override(UIUtil.getMeasuredSize(context, width), UIUtil.getMeasuredSize(context, height))
				.error(defaultImage)
				.transition(DrawableTransitionOptions.withCrossFade())
				.listener(new SvgSoftwareLayerSetter())
				.load(Uri.parse(pUrl))
				.into(mImageView);
	}

	public static void setBgResource(Activity activity, View view, String colorCode, boolean imageView) {
		if (colorCode.startsWith("http")) {
			fetchWalletIcons(activity, view, colorCode, imageView);
		} else {
			view.setBackgroundColor(Color.parseColor(colorCode));
		}
	}
}

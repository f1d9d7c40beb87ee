/*
 * Declares the typed handle for the transaction history layout: ten public final view references
 * passed in once by a subclass constructor, plus a ThemeConfig exposed as the @Bindable data
 * property. setData is abstract, so the subclass decides how the theme reaches the views and how a
 * rebind is scheduled. Every static inflate and bind method resolves to a ViewDataBinding call
 * tied to R.layout.fragment_txn_history, and the shorter overloads fill in the default component
 * from DataBindingUtil.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class FragmentTxnHistoryBinding extends ViewDataBinding {

    //fields
    public final com.google.android.material.imageview.ShapeableImageView imageSearch;
    public final android.widget.LinearLayout linearFilterBar;
    public final android.widget.LinearLayout linearNoTxn;
    public final android.widget.TextView recentTransactionTitle;
    public final androidx.recyclerview.widget.RecyclerView recyclerFilter;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewList;
    public final android.widget.RelativeLayout relativeDashboardTitle;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerDashboardTitle;
    public final android.widget.TextView textViewAll;
    public final com.google.android.material.textview.MaterialTextView textViewNoTxn;
    //getters
    public ThemeConfig getData() {
        // Returns whatever the subclass last stored from setData, or null before any call.
        return mData;
    }
    //variables
    @Bindable
    public ThemeConfig mData;
    //setters
    public abstract void setData(@Nullable ThemeConfig Data);
    //constructor
    public FragmentTxnHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView imageSearch
        , android.widget.LinearLayout linearFilterBar
        , android.widget.LinearLayout linearNoTxn
        , android.widget.TextView recentTransactionTitle
        , androidx.recyclerview.widget.RecyclerView recyclerFilter
        , androidx.recyclerview.widget.RecyclerView recyclerViewList
        , android.widget.RelativeLayout relativeDashboardTitle
        , com.facebook.shimmer.ShimmerFrameLayout shimmerDashboardTitle
        , android.widget.TextView textViewAll
        , com.google.android.material.textview.MaterialTextView textViewNoTxn
    ) {
        // The local field count sizes the base class's table of observed fields;
        // FragmentTxnHistoryBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is fixed for the life of the binding because the fields are final; the
        // subclass must pass the views in parameter order, since several neighbouring parameters
        // share a type and a swap would still compile.
        this.imageSearch = imageSearch;
        this.linearFilterBar = linearFilterBar;
        this.linearNoTxn = linearNoTxn;
        this.recentTransactionTitle = recentTransactionTitle;
        this.recyclerFilter = recyclerFilter;
        this.recyclerViewList = recyclerViewList;
        this.relativeDashboardTitle = relativeDashboardTitle;
        this.shimmerDashboardTitle = shimmerDashboardTitle;
        this.textViewAll = textViewAll;
        this.textViewNoTxn = textViewNoTxn;
    }
    //methods
    public static FragmentTxnHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTxnHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; the cast relies on
        // fragment_txn_history resolving to this binding type.
        return (FragmentTxnHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.elvevio.walletsdk.R.layout.fragment_txn_history, root, attachToRoot, component);
    }
    public static FragmentTxnHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root layout params in the XML are not resolved against
        // any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTxnHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the parented overload with root null and attachToRoot false.
        return (FragmentTxnHistoryBinding)androidx.databinding.ViewDataBinding.<FragmentTxnHistoryBinding>inflateInternal(inflater, com.elvevio.walletsdk.R.layout.fragment_txn_history, null, false, component);
    }
    public static FragmentTxnHistoryBinding bind(@NonNull View view) {
        // Use this for a view tree that is already inflated from fragment_txn_history.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTxnHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the view is bound as fragment_txn_history.
        return (FragmentTxnHistoryBinding)bind(component, view, com.elvevio.walletsdk.R.layout.fragment_txn_history);
    }
}

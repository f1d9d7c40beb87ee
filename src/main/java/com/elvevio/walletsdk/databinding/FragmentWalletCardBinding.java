/*
 * Declares the typed handle for the wallet card layout: the root ConstraintLayout, a nested
 * LayoutAfterWalletCreateBinding for its included layout, and a ThemeConfig exposed as the
 * @Bindable data property. A subclass supplies both references through the constructor and
 * implements setData. The static inflate and bind methods resolve through ViewDataBinding with
 * R.layout.fragment_wallet_card, and the shorter overloads fill in the default component from
 * DataBindingUtil.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class FragmentWalletCardBinding extends ViewDataBinding {

    //fields
    public final com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBinding layoutAfterWallet;
    public final androidx.constraintlayout.widget.ConstraintLayout walletItemRoot;
    //getters
    public ThemeConfig getData() {
        // Stays null until setData runs in the subclass.
        return mData;
    }
    //variables
    @Bindable
    public ThemeConfig mData;
    //setters
    public abstract void setData(@Nullable ThemeConfig Data);
    //constructor
    public FragmentWalletCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBinding layoutAfterWallet
        , androidx.constraintlayout.widget.ConstraintLayout walletItemRoot
    ) {
        // FragmentWalletCardBindingImpl passes 1 here, so the nested binding can be observed as
        // local field 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass forwards invalidation, pending-binding checks, lifecycle owner and the
        // theme to this nested binding.
        this.layoutAfterWallet = layoutAfterWallet;
        this.walletItemRoot = walletItemRoot;
    }
    //methods
    public static FragmentWalletCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWalletCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; the cast relies on
        // fragment_wallet_card resolving to this type.
        return (FragmentWalletCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.elvevio.walletsdk.R.layout.fragment_wallet_card, root, attachToRoot, component);
    }
    public static FragmentWalletCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root layout params in the XML are not resolved against a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWalletCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the parented overload with root null and attachToRoot false.
        return (FragmentWalletCardBinding)androidx.databinding.ViewDataBinding.<FragmentWalletCardBinding>inflateInternal(inflater, com.elvevio.walletsdk.R.layout.fragment_wallet_card, null, false, component);
    }
    public static FragmentWalletCardBinding bind(@NonNull View view) {
        // Use this for a view tree that is already inflated from fragment_wallet_card.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWalletCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the view is bound as fragment_wallet_card.
        return (FragmentWalletCardBinding)bind(component, view, com.elvevio.walletsdk.R.layout.fragment_wallet_card);
    }
}

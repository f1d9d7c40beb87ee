/*
 * Declares the typed handle for the layout included in the wallet card: thirty-three public final
 * view references passed in once through the constructor, and a ThemeConfig exposed as the
 * @Bindable data property. FragmentWalletCardBindingImpl drives it by calling setData,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn on the instance it
 * holds, so a concrete subclass has to support those calls. The static inflate and bind methods
 * resolve through ViewDataBinding with R.layout.layout_after_wallet_create, and the shorter
 * overloads fill in the default component from DataBindingUtil.
 */
package com.elvevio.walletsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeConfig;

public abstract class LayoutAfterWalletCreateBinding extends ViewDataBinding {

    //fields
    public final android.widget.TextView cardHolderName;
    public final android.widget.TextView cardNumber;
    public final android.widget.RelativeLayout cardViewFav;
    public final android.widget.EditText editTextAmt;
    public final android.widget.ImageView imageViewAdd;
    public final android.widget.ImageView imageViewCopy;
    public final android.widget.ImageView imageViewReload;
    public final android.widget.ImageView imageViewStatus;
    public final android.widget.ImageView imgCardLogo;
    public final android.widget.LinearLayout layoutBlur;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEnterAmount;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRelCard;
    public final android.widget.LinearLayout linearBalance;
    public final android.widget.LinearLayout linearBlock;
    public final android.widget.ProgressBar progressReload;
    /**
     * relWalletOptions is a RecyclerView, so it shows nothing until it is given an adapter and a
     * layout manager.
     */
    public final androidx.recyclerview.widget.RecyclerView relWalletOptions;
    public final android.widget.RelativeLayout relativeSub;
    public final android.widget.RelativeLayout relativeTopUp;
    public final android.widget.RelativeLayout rootLayout;
    public final androidx.appcompat.widget.SwitchCompat switchViewDetails;
    /**
     * Despite their names, textView100 and textView200 are typed ImageView, so TextView setters
     * such as setText are not available on them.
     */
    public final android.widget.ImageView textView100;
    public final android.widget.ImageView textView200;
    public final android.widget.TextView textViewAvailBal;
    public final android.widget.TextView textViewTop;
    public final android.widget.TextView txtBlockCard;
    public final android.widget.TextView txtCardExpiry;
    public final android.widget.TextView txtCardStatus;
    public final android.widget.TextView txtCvv;
    public final android.widget.TextView txtCvvValue;
    public final android.widget.TextView txtName;
    public final android.widget.TextView txtTop;
    public final android.widget.TextView txtTopBalance;
    public final android.widget.TextView txtValidThru;
    //getters
    public ThemeConfig getData() {
        // Stays null until setData runs; FragmentWalletCardBindingImpl passes its own theme
        // through, including null when that theme is unset.
        return mData;
    }
    //variables
    @Bindable
    public ThemeConfig mData;
    //setters
    public abstract void setData(@Nullable ThemeConfig Data);
    //constructor
    public LayoutAfterWalletCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cardHolderName
        , android.widget.TextView cardNumber
        , android.widget.RelativeLayout cardViewFav
        , android.widget.EditText editTextAmt
        , android.widget.ImageView imageViewAdd
        , android.widget.ImageView imageViewCopy
        , android.widget.ImageView imageViewReload
        , android.widget.ImageView imageViewStatus
        , android.widget.ImageView imgCardLogo
        , android.widget.LinearLayout layoutBlur
        , androidx.constraintlayout.widget.ConstraintLayout layoutEnterAmount
        , androidx.constraintlayout.widget.ConstraintLayout layoutRelCard
        , android.widget.LinearLayout linearBalance
        , android.widget.LinearLayout linearBlock
        , android.widget.ProgressBar progressReload
        , androidx.recyclerview.widget.RecyclerView relWalletOptions
        , android.widget.RelativeLayout relativeSub
        , android.widget.RelativeLayout relativeTopUp
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.SwitchCompat switchViewDetails
        , android.widget.ImageView textView100
        , android.widget.ImageView textView200
        , android.widget.TextView textViewAvailBal
        , android.widget.TextView textViewTop
        , android.widget.TextView txtBlockCard
        , android.widget.TextView txtCardExpiry
        , android.widget.TextView txtCardStatus
        , android.widget.TextView txtCvv
        , android.widget.TextView txtCvvValue
        , android.widget.TextView txtName
        , android.widget.TextView txtTop
        , android.widget.TextView txtTopBalance
        , android.widget.TextView txtValidThru
    ) {
        // The local field count sizes the base class's table of fields that this binding observes.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow parameter order. A subclass must pass views in exactly this order,
        // because many neighbouring parameters share a type, such as the runs of TextView and
        // ImageView, and a swap would still compile.
        this.cardHolderName = cardHolderName;
        this.cardNumber = cardNumber;
        this.cardViewFav = cardViewFav;
        this.editTextAmt = editTextAmt;
        this.imageViewAdd = imageViewAdd;
        this.imageViewCopy = imageViewCopy;
        this.imageViewReload = imageViewReload;
        this.imageViewStatus = imageViewStatus;
        this.imgCardLogo = imgCardLogo;
        this.layoutBlur = layoutBlur;
        this.layoutEnterAmount = layoutEnterAmount;
        this.layoutRelCard = layoutRelCard;
        this.linearBalance = linearBalance;
        this.linearBlock = linearBlock;
        this.progressReload = progressReload;
        this.relWalletOptions = relWalletOptions;
        this.relativeSub = relativeSub;
        this.relativeTopUp = relativeTopUp;
        this.rootLayout = rootLayout;
        this.switchViewDetails = switchViewDetails;
        this.textView100 = textView100;
        this.textView200 = textView200;
        this.textViewAvailBal = textViewAvailBal;
        this.textViewTop = textViewTop;
        this.txtBlockCard = txtBlockCard;
        this.txtCardExpiry = txtCardExpiry;
        this.txtCardStatus = txtCardStatus;
        this.txtCvv = txtCvv;
        this.txtCvvValue = txtCvvValue;
        this.txtName = txtName;
        this.txtTop = txtTop;
        this.txtTopBalance = txtTopBalance;
        this.txtValidThru = txtValidThru;
    }
    //methods
    public static LayoutAfterWalletCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAfterWalletCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; the cast relies on
        // layout_after_wallet_create resolving to this type.
        return (LayoutAfterWalletCreateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.elvevio.walletsdk.R.layout.layout_after_wallet_create, root, attachToRoot, component);
    }
    public static LayoutAfterWalletCreateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root layout params in the XML are not resolved against a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAfterWalletCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the parented overload with root null and attachToRoot false.
        return (LayoutAfterWalletCreateBinding)androidx.databinding.ViewDataBinding.<LayoutAfterWalletCreateBinding>inflateInternal(inflater, com.elvevio.walletsdk.R.layout.layout_after_wallet_create, null, false, component);
    }
    public static LayoutAfterWalletCreateBinding bind(@NonNull View view) {
        // Use this for a view tree that is already inflated from layout_after_wallet_create.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAfterWalletCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the view is bound as layout_after_wallet_create.
        return (LayoutAfterWalletCreateBinding)bind(component, view, com.elvevio.walletsdk.R.layout.layout_after_wallet_create);
    }
}

/*
 * Builds a configurable alert dialog from Bundle arguments and routes its button clicks to
 * caller-supplied callbacks. A static factory stores the texts in the arguments and puts the
 * listener in a static field. onCreateView copies that field into the instance, and onViewCreated
 * shows each title, message or button only when its text is non-empty, then wires the clicks. The
 * click handlers read the static fields rather than the instance copies, so a factory call made
 * while this dialog is showing changes which listener it calls. onDestroy clears the statics only
 * if they still hold this dialog's listeners.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.theme.DialogCallback;

import app.binding.InvoiceActionBinding;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Shared by every instance. The factories set it, and the secondary, third and primary buttons
     * read it at click time.
     */
    public static DialogCallback actionListener;
    public static ItemCallback closeCallback;
    /**
     * Snapshots of the static callbacks taken in onCreateView. They are used only in onDestroy to
     * tell whether the statics still belong to this dialog.
     */
    private DialogCallback ownActionListener;
    private ItemCallback ownCloseCallback;

    /**
     * Defaults only. onViewCreated overwrites all six from the arguments, so setting them directly
     * before showing has no effect.
     */
    public String title = "", message = "", primaryText = "", secondText = "", thirdText = "", fourthText = "";
    /**
     * The caller sets these before the view is created. Either one being non-null makes the input
     * layout visible in onViewCreated.
     */
    public String inputText=null,inputHint=null;
    public TextView titleView, messageView, secondaryButton, thirdButton, fourthButton,invoiceButton;
    public Button primaryButton;
    public ImageView closeImage, alertImage;
    public Bundle arguments;

    /**
     * Zero means no image, and onViewCreated then makes alertImage INVISIBLE, so it still takes up
     * its space.
     */
    public int alertImageRes;
    public TextInputLayout inputLayout;
    public TextInputEditText inputField;

    public AlertDialogFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The factories always set arguments. A fragment built through the bare constructor
        // without setArguments has null here, and onViewCreated reads it without a null check.
        arguments = getArguments();
        ownActionListener = actionListener;
        ownCloseCallback = closeCallback;
        // The layout is bound through data binding with the theme from UiUtil.getTheme, which
        // loads and caches the theme on first use.
        InvoiceActionBinding dataBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_alert_v2, container, false));
        dataBinding.setViewModel(UiUtil.getTheme(requireActivity()));
        return dataBinding.getRoot();
    }
    /**
     * A null or empty message turns the error display off. Any other text enables it and shows
     * that text. Before onViewCreated has run, inputLayout is null and the call does nothing.
     */
    public final void showInputError(final String messageStr) {
        if (inputLayout != null) {
            if (!TextUtils.isEmpty(messageStr)) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(messageStr);
            } else {
                inputLayout.setErrorEnabled(false);
            }
        }

    }
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.alert_text);
        primaryButton = view.findViewById(R.id.btn_click_primary);
        secondaryButton = view.findViewById(R.id.btn_click_secondary);
        thirdButton = view.findViewById(R.id.btn_click_three);
        fourthButton = view.findViewById(R.id.btn_click_fourth);
        invoiceButton = view.findViewById(R.id.btn_view_invoice);
        closeImage = view.findViewById(R.id.img_close);
        alertImage = view.findViewById(R.id.img_alert);

        // EditText in Alert Dialog.
        inputField = view.findViewById(R.id.txt_edit);
        inputLayout = view.findViewById(R.id.txt_field_layout);

        // getString returns the "" default both when a key is absent and when null was stored. The
        // factories' null texts therefore become "" and their views are hidden below.
        title = arguments.getString("title", "");
        message = arguments.getString("msg", "");
        primaryText = arguments.getString("primary_text", "");
        secondText = arguments.getString("second_text", "");
        thirdText = arguments.getString("third_text", "");
        fourthText = arguments.getString("fourth_text", "");

        // Both flags default to false. Only newInstanceWithListener and
        // newInstanceWithItemCallback set showCloseButton, and none of the factories here set
        // showInvoiceButton.
        closeImage.setVisibility(arguments.getBoolean("showCloseButton", false) ? View.VISIBLE : View.GONE);
        invoiceButton.setVisibility(arguments.getBoolean("showInvoiceButton", false) ? View.VISIBLE : View.GONE);


        // Each text view or button is hidden with GONE when its text is empty. For example,
        // newInstanceWithListener stores second_text as null, so secondaryButton is removed from
        // the layout.
        if (title == null || title.isEmpty()) titleView.setVisibility(View.GONE);
        else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (message == null || message.isEmpty()) messageView.setVisibility(View.GONE);
        else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        if (primaryText == null || primaryText.isEmpty()) primaryButton.setVisibility(View.GONE);
        else {
            primaryButton.setText(primaryText);
            primaryButton.setVisibility(View.VISIBLE);
        }

        if (secondText == null || secondText.isEmpty()) secondaryButton.setVisibility(View.GONE);
        else {
            secondaryButton.setText(secondText);
            secondaryButton.setBackground(getResources().getDrawable(R.drawable.shape_button_third));
            secondaryButton.setVisibility(View.VISIBLE);
        }

        if (thirdText == null || thirdText.isEmpty()) thirdButton.setVisibility(View.GONE);
        else {
            thirdButton.setText(thirdText);
            thirdButton.setVisibility(View.VISIBLE);
        }
        if (fourthText == null || fourthText.isEmpty()) fourthButton.setVisibility(View.GONE);
        else {
            fourthButton.setText(fourthText);
            fourthButton.setVisibility(View.VISIBLE);
        }

        // This must run after the findViewById calls above, because bindClickListeners
        // dereferences every button field without null checks.
        bindClickListeners();
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editText) {
                // Clears the error once the input looks like an e-mail address.
                Pattern pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
                Matcher matcher = pattern.matcher(editText);
                if (matcher.matches()) {
                    showInputError(null);
                }
            }
        });

        // A non-zero resource is shown. Otherwise the image is made INVISIBLE rather than GONE.
        if (alertImageRes != 0 && alertImage != null)
            alertImage.setImageResource(alertImageRes);
        else if (alertImage != null)
            alertImage.setVisibility(View.INVISIBLE);

        // The hint and the prefilled text are applied independently. Either one alone reveals the
        // input layout.
        if (inputHint != null && inputField !=null && inputLayout !=null){
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(inputHint);
        }
        if (inputText != null && inputField !=null && inputLayout !=null){
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setText(inputText);
        }
    }

    /**
     * Builds a dialog with primary and secondary buttons and no close image. It installs listener
     * and clears any previous closeCallback.
     */
    public static AlertDialogFragment newInstanceWithSecondary(String title, String message, String primaryText, String secondText, DialogCallback listener) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", message);
        args.putString("primary_text", primaryText);
        args.putString("second_text", secondText);
        args.putString("third_text", null);
        args.putString("fourth_text", null);

        actionListener = listener;
        closeCallback = null;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a single primary button plus the close image. It routes clicks to listener and clears
     * closeCallback.
     */
    public static AlertDialogFragment newInstanceWithListener(String title, String message, String primaryText, DialogCallback listener) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", message);
        args.putString("primary_text", primaryText);
        args.putString("second_text", null);
        args.putString("third_text", null);
        args.putString("fourth_text", null);
        args.putBoolean("showCloseButton", true);

        actionListener = listener;
        closeCallback = null;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes the primary and close clicks to itemCallback and clears actionListener. third_text
     * and fourth_text are not stored, but getString's "" default hides those buttons anyway.
     */
    public static AlertDialogFragment newInstanceWithItemCallback(String title, String message, String primaryText, ItemCallback itemCallback) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", message);
        args.putString("primary_text", primaryText);
        args.putString("second_text", null);
        args.putBoolean("showCloseButton", true);

        closeCallback = itemCallback;
        actionListener = null;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Routing: secondary calls onShown without dismissing. Third dismisses first and then calls
     * onAccept. Fourth and invoice have empty handlers, so clicking them does nothing.
     */
    public final void bindClickListeners() {
        closeImage.setOnClickListener(this::onCloseClick);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(v->{
            if (actionListener != null){
                actionListener.onShown(this);
            }
        });
        thirdButton.setOnClickListener(v->{
            this.dismiss();
            if (actionListener != null) {
                actionListener.onAccept();
            }
        });
        fourthButton.setOnClickListener(v->{

        });
        invoiceButton.setOnClickListener(v->{

        });
    }

    /**
     * The callback runs before dismiss. The dialog closes whether or not a callback is set.
     */
    private void onCloseClick(View $) {
        if (closeCallback != null) {
            closeCallback.onItemClick();
        }
        this.dismiss();
    }

    /**
     * With an actionListener, closing is left to its onDismissRequest, and this method does not
     * dismiss. Without either callback the click does nothing and the dialog stays open.
     */
    private void onPrimaryClick(View $) {
        if (actionListener != null)
            actionListener.onDismissRequest(this);
        else if (closeCallback != null) {
            this.dismiss();
            closeCallback.onItemClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a configuration change the statics are kept, so the recreated fragment picks up the
        // same listeners in its onCreateView.
        if (getActivity() != null && getActivity().isChangingConfigurations()) return;
        // The static is cleared only if it is unchanged. A newer dialog's factory may have
        // replaced it, and that listener must survive this dialog's destruction.
        if (actionListener == ownActionListener) actionListener = null;
        if (closeCallback == ownCloseCallback) closeCallback = null;
    }

    /** Notified when the dialog is closed through its close or primary button. */
    public interface ItemCallback {
        void onItemClick();
    }
}

/*
 * Shows a frameless, translucent dialog containing a circular progress indicator and a
 * caller-supplied message. The caller assigns message before the view is created. onViewCreated
 * then copies it into the label once.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvevio.walletsdk.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * This is read only once, in onViewCreated. Later changes are not shown, and the value is not
     * saved if the fragment is recreated, so a recreated dialog gets null and shows an empty
     * label.
     */
    public String message;
    public ProgressDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built. Set later, the
        // frameless translucent window would not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_Translucent);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_dialog, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The indicator is looked up but never configured, so it keeps whatever state the layout
        // gives it.
        CircularProgressIndicator progressBar = view.findViewById(R.id.progressBar_cyclic);
        TextView progressMsg = view.findViewById(R.id.tv_progress_msg);
        progressMsg.setText(message);
    }
}

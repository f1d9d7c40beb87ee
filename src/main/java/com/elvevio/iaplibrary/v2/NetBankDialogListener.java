/*
 * Net-banking dialog callback: the dialog is dismissed as soon as it is shown, and a dismiss
 * request forwards the stored bank to the payment sheet before closing.
 */
package com.elvevio.iaplibrary.v2;

import androidx.fragment.app.DialogFragment;

import app.theme.DialogCallback;

import com.elvevio.iapsdk.api.model.mode.NetBank;

public final class NetBankDialogListener implements DialogCallback {

    public final PaymentModeSheet sheet;
    public final NetBank bank;

    public NetBankDialogListener(final PaymentModeSheet sheet, final NetBank bank) {
        this.sheet = sheet;
        this.bank = bank;
    }


    @Override
    public void onAccept() {

    }

    @Override
    public void onShown(DialogFragment dialog) {
        try {
            // An IllegalArgumentException from dismissing is caught and ignored.
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.toString();
        }
    }

    @Override
    public void onDismissRequest(DialogFragment dialog) {
        sheet.proceedWithBank(bank);
        dialog.dismiss();
    }
}

package com.elvevio.iaplibrary.v2;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A listener that adjusts the payment sheet's views when its state changes. **/
public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final PaymentModeSheet sheet;

    public SheetStateListener(final PaymentModeSheet sheet) {this.sheet = sheet;}

    @Override
    public void onStateChanged(@NonNull final View view, final int state) {
        // When the sheet expands, the header line grows to action-bar height and the
        // collapsed-only views are hidden.
        if(BottomSheetBehavior.STATE_EXPANDED == state) {
            final View line = sheet.binding.headerLine;

            // resize the line to the action bar size
            final TypedArray array = sheet.getContext().getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            // The height falls back to 0 if the theme defines no actionBarSize.
            final int size = (int) array.getDimension(0, 0);
            final ViewGroup.LayoutParams lineParam = line.getLayoutParams();
            lineParam.height = size;
            line.setLayoutParams(lineParam);


            sheet.binding.collapsibleView.setVisibility(View.GONE);

            // hidden for recurring payments
            if (sheet.iapInitRequest != null && sheet.iapInitRequest.isRecurringPayment()) {
                sheet.binding.txtPaymentMode.setVisibility(View.GONE);
            }
            else
                sheet.binding.txtPaymentMode.setVisibility(View.VISIBLE);

            sheet.binding.collapsedLayout.setVisibility(View.GONE);

            // shown only when TPV is disabled
            if (!PaymentModeSheet.isTpvEnabled) {
                sheet.binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
            }
        }

        // When the sheet collapses, the header line is hidden and the collapsed views return.
        // oneTimeOptions follows the same recurring rule as when expanded.
        if(BottomSheetBehavior.STATE_COLLAPSED == state) {
            sheet.hideView(sheet.binding.headerLine);
            sheet.binding.collapsibleView.setVisibility(View.VISIBLE);

            // hidden for recurring payments
            if (sheet.iapInitRequest != null && sheet.iapInitRequest.isRecurringPayment()) {
                sheet.binding.txtPaymentMode.setVisibility(View.GONE);
            }
            else
                sheet.binding.txtPaymentMode.setVisibility(View.VISIBLE);

            // shown only when TPV is disabled
            if (!PaymentModeSheet.isTpvEnabled) {
                sheet.binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
            }
            sheet.binding.collapsedLayout.setVisibility(View.VISIBLE);
        }

        // Hiding the sheet is what starts payment. The selection held in PaymentModeSheet goes to
        // the navigator before the sheet is dismissed. The cast throws ClassCastException if the
        // navigator is not a ElvevioPaymentV2Activity.
        if(BottomSheetBehavior.STATE_HIDDEN == state) {


            final ElvevioPaymentV2Activity paymentNavigator =
                    (ElvevioPaymentV2Activity) PaymentModeSheet.paymentNavigator;
            paymentNavigator.onPaymentSheetCancelled(PaymentModeSheet.payMode, PaymentModeSheet.amountPayable,
                    PaymentModeSheet.iapInitRequest, PaymentModeSheet.iapInitResponse, PaymentModeSheet.isSelectedFlow,
                    PaymentModeSheet.payLink, PaymentModeSheet.masterQrLink, sheet.pendingCard,
                    PaymentModeSheet.txnReference, PaymentModeSheet.sessionToken, PaymentModeSheet.extraParams);
            sheet.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull final View view, final float v) {

    }
}

/*
 * Bottom sheet callback that ignores both slide offsets and state changes, leaving the sheet's
 * default behaviour unchanged.
 */
package com.elvevio.walletsdk.txn.filter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StateChangeCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {

    }
}

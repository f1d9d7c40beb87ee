/*
 * Bottom-sheet callback whose slide and state-change handlers both do nothing, so registering it
 * adds no behavior.
 */
package com.elvevio.walletsdk.txn.filter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {

    }
}

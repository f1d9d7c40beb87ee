/*
 * Bottom-sheet callback registered by PayFilterBottomSheet; it ignores both slide offsets and
 * state changes.
 */
package com.elvevio.walletsdk.txn.filter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PayFilterSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
  @Override
  public final void onSlide(View view, float offSet) {
  }

  @Override
  public final void onStateChanged(View view, int state) {
  }


}

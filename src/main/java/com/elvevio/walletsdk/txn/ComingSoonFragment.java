/*
 * Placeholder page that TxnTabsActivity creates for every pager position except 0. The bottom bar
 * is hidden and setFragmentTarget reports false. onCreateView inflates the layout and paints its
 * root constraint layout with the theme's text colour. Later, lazyLoad looks that view up again
 * and passes it to UiUtil.applyBackground.
 */
package com.elvevio.walletsdk.txn;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.elvevio.walletsdk.BottomBarFragment;
import com.elvevio.walletsdk.R;

import app.theme.LazyLoadFragment;
import app.theme.ThemeConfig;

public class ComingSoonFragment extends LazyLoadFragment implements BottomBarFragment {
    private ConstraintLayout comingSoonFragmentConstraint;

    @Override
    public boolean getBottomBarVisibility() {
        return false;
    }

    @Override
    public void lazyLoad() {

        // If the view is gone, the field still holds the layout found in onCreateView, and that is
        // what applyBackground receives.
        if (getView() != null) {
            comingSoonFragmentConstraint = getView().findViewById(R.id.comingSoonFragmentConstraint);
        }
        UiUtil.applyBackground(requireActivity(), comingSoonFragmentConstraint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        ThemeConfig configData = UiUtil.getTheme(requireActivity());
        comingSoonFragmentConstraint = rootView.findViewById(R.id.comingSoonFragmentConstraint);
        // Color.parseColor throws IllegalArgumentException if the theme's text colour string is
        // not a parsable colour.
        comingSoonFragmentConstraint.setBackgroundColor(Color.parseColor(configData.getTextColor()));
        return rootView;
    }

    @Override
    public boolean setFragmentTarget() {
        return false;
    }
}

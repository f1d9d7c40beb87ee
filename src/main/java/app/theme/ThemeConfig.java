/*
 * Serializable holder of theme strings. The getters for text colour, primary and secondary colour,
 * country code and currency symbol fall back to fixed defaults when a field is null or empty.
 * applyInputColors is a static helper that tints a TextInputLayout's end icon and outline with one
 * colour.
 */
package app.theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;

public final class ThemeConfig implements Serializable {
    public String hint;
    public String currencySymbol;
    public String primaryColor;
    public String secondaryColor;
    public String countryCode;
    public String textColor;
    public String title;
    /** Text colour of the summary screen's done button; the theme file does not set it. */
    public String buttonTextColor = "#ffffff";

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return the default.
     */
    public final String getTextColor() {
        return !TextUtils.isEmpty(this.textColor) ? this.textColor : "#ffffff";
    }

    public final String getPrimaryColor() {
        return !TextUtils.isEmpty(this.primaryColor) ? this.primaryColor : "#673dda";
    }

    public final String getCountryCode() {
        return !TextUtils.isEmpty(this.countryCode) ? this.countryCode : "IN";
    }

    public final String getCurrencySymbol() {
        return !TextUtils.isEmpty(this.currencySymbol) ? this.currencySymbol : "₹";
    }

    public final String getSecondaryColor() {
        return !TextUtils.isEmpty(this.secondaryColor) ? this.secondaryColor : "#673dda";
    }

    /**
     * Tints the end icon and the outlined box stroke with the given color.
     */
    public static void applyInputColors(TextInputLayout textInputLayout, int color) {
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(color));
        try {
            int parseColor = Color.parseColor("#EBEBEB");
            // ColorStateList picks the first state set that matches. Focused, hovered and enabled
            // each get the given colour, and the empty set placed last matches every other state,
            // such as disabled, with the fixed colour parsed above.
            textInputLayout.setBoxStrokeColorStateList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_hovered}, new int[]{android.R.attr.state_enabled}, new int[0]}, new int[]{color, color, color, parseColor}));
        } catch (Exception e2) {
            // Any exception from parsing or setting the stroke is swallowed, and the end icon tint
            // set earlier stays in place.
            e2.toString();
        }
    }
}

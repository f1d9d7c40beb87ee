/*
 * Rewrites the expiry field's whole text after every edit. Only afterTextChanged acts; the other
 * two callbacks are empty.
 */
package com.elvevio.iaplibrary.v2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a card expiry field as "MM/YY": digits only, with the slash put after the month.
 */
public class CardFormatter implements TextWatcher {

    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again on the same Editable, and this flag makes
        // that nested call return at once.
        if (editing) return;
        // For input "12/345" the digits are "12345", cut to "1234", giving "12/34". An input of
        // "1" stays "1", with no slash.
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) digits = digits.substring(0, 4);
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        // The text is replaced only when it differs from the formatted form.
        if (!formatted.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
    }
}

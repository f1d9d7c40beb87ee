package branotia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Watches a code field: after each change reports its characters as a fixed-length array ((char) 0
 * for the places not filled), and moves focus on when the code is complete.
 */
public class OtpTextWatcher implements TextWatcher {
    private final int op, maxLength;
    private final View next;
    private final Callback callback;

    public interface Callback {
        void onTextChanged(int op, char[] value);
    }

    public OtpTextWatcher(int op, EditText field, View next, int maxLength, Callback callback) {
        this.op = op;
        this.next = next;
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        char[] value = new char[maxLength];
        for (int i = 0; i < Math.min(maxLength, s.length()); i++)
            value[i] = s.charAt(i);
        if (s.length() >= maxLength && next != null)
            next.requestFocus();
        if (callback != null)
            callback.onTextChanged(op, value);
    }
}

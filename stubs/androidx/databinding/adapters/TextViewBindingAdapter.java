// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of databinding-adapters (not
// served here): sets text only when it differs, so a rebind keeps the cursor of an unchanged field.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(old)) {
            return;
        }
        if (text != null && old != null && TextUtils.equals(text.toString(), old.toString())) {
            return;
        }
        view.setText(text);
    }
}

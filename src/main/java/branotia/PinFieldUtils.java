/*
 * Wires the four one-digit PIN fields of a screen: setupPinFields finds them, restricts them to
 * typed digits and attaches one watcher each that reports digits to a listener and advances focus.
 * The returned watchers are the same objects that were attached, so setPinWatchers can detach and
 * reattach them. clearPinFields and handleBackspace change text through setText, which fires those
 * watchers, so the listener also hears each cleared field as (char) 0.
 */
package branotia;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.minkasu.android.twofa.R;

/** The four one-digit PIN fields of a screen: entry, moving between fields, clearing. */
public final class PinFieldUtils {
    /**
     * Array order gives positions: mk_pin1 is position 1 at index 0.
     */
    private static final int[] PIN_IDS = {R.id.mk_pin1, R.id.mk_pin2, R.id.mk_pin3, R.id.mk_pin4};

    private PinFieldUtils() {
    }

    /** Finds the screen's PIN fields and attaches a watcher to each that reports to the listener. */
    public static Pair<EditText[], TextWatcher[]> setupPinFields(View root, PinDigitInput.PinDigitListener listener) {
        EditText[] fields = new EditText[PIN_IDS.length];
        TextWatcher[] watchers = new TextWatcher[PIN_IDS.length];
        for (int i = 0; i < fields.length; i++)
            fields[i] = root.findViewById(PIN_IDS[i]);
        setupPinFields(fields);
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            watchers[i] = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last field reports lastField true and keeps focus, since there is no
                    // next field.
                    boolean last = index == fields.length - 1;
                    // Only the first character is reported; an emptied field reports (char) 0.
                    listener.onDigitEntered(index + 1, s.length() > 0 ? s.charAt(0) : (char) 0, last);
                    if (s.length() > 0 && !last)
                        fields[index + 1].requestFocus();
                }
            };
            fields[i].addTextChangedListener(watchers[i]);
        }
        return Pair.create(fields, watchers);
    }

    public static Pair<EditText[], TextWatcher[]> setup(View root, PinDigitInput.PinDigitListener listener) {
        return setupPinFields(root, listener);
    }

    /** Digits only, typed not pasted. */
    public static void setupPinFields(EditText[] fields) {
        for (EditText field : fields) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            field.setLongClickable(false);
        }
    }

    /** Attaches (once) or detaches the watchers, and the key listener that handles delete. */
    public static void setPinWatchers(boolean attach, TextWatcher[] watchers, EditText[] fields, View.OnKeyListener keyListener) {
        if (watchers == null || fields == null) return;
        for (int i = 0; i < fields.length; i++) {
            // Removing first means attaching twice never adds a second copy; watchers and fields
            // must match by index.
            fields[i].removeTextChangedListener(watchers[i]);
            if (attach)
                fields[i].addTextChangedListener(watchers[i]);
            fields[i].setOnKeyListener(attach ? keyListener : null);
        }
    }

    public static void setWatchers(boolean attach, TextWatcher[] watchers, EditText[] fields, View.OnKeyListener keyListener) {
        setPinWatchers(attach, watchers, fields, keyListener);
    }

    public static void clearPinFields(EditText[] fields, int from) {
        // Clears from index from to the end, e.g. from 2 clears the third and fourth fields; a
        // null array does nothing.
        for (int i = from; fields != null && i < fields.length; i++)
            fields[i].setText("");
    }

    public static void clear(EditText[] fields, int from) {
        clearPinFields(fields, from);
    }

    /** Delete in an empty field goes back to the one before and clears it. */
    public static boolean handleBackspace(EditText[] fields, View view) {
        // Starts at index 1 because the first field has none before it; e.g. delete in an empty
        // field 3 clears field 2 and focuses it.
        for (int i = 1; fields != null && i < fields.length; i++) {
            if (fields[i] == view && fields[i].length() == 0) {
                fields[i - 1].setText("");
                fields[i - 1].requestFocus();
                return true;
            }
        }
        return false;
    }

    public static boolean handleDelete(EditText[] fields, View view) {
        return handleBackspace(fields, view);
    }

    public static void setViewsEnabled(boolean enabled, View[] views) {
        // Null entries are skipped, but the array itself must not be null.
        for (View view : views)
            if (view != null) view.setEnabled(enabled);
    }
}

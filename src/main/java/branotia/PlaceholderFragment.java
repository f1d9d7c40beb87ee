/*
 * Shows a centred message in a plain TextView built in code, with no layout inflated.
 */
package branotia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.minkasu.android.twofa.R;

/** Shown for a request that asks for no payment authentication. */
public class PlaceholderFragment extends Fragment {
    public static Fragment create() {
        // Takes no arguments; every instance shows the same message.
        return new PlaceholderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.branotia_placeholder_msg);
        return text;
    }
}

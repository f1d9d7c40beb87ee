/*
 * Robolectric tests that inflate the SDK's layouts through DataBindingUtil and check the generated
 * binding classes. They check that roots and included layouts are wired to the right views and
 * that setting a ThemeConfig leaves bindings pending. Idling the main looper then runs those
 * bindings, so the theme colours reach the views. Every test uses one inflater wrapped in a
 * Material Components light theme.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.FragmentWalletCardBinding;
import com.elvevio.walletsdk.databinding.LayoutAfterWalletCreateBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.InvoiceActionBinding;
import app.payment.binding.PayOptionBinding;
import app.theme.ThemeConfig;

/** Layouts of each mapper inflate into their binding class, and their bindings run once data is set. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light));

    /**
     * Builds a new config on each call with three distinct colours, so an assertion can tell which
     * field reached a view.
     */
    private static ThemeConfig theme() {
        ThemeConfig theme = new ThemeConfig();
        theme.primaryColor = "#112233";
        theme.secondaryColor = "#445566";
        theme.textColor = "#778899";
        return theme;
    }

    @Test
    public void walletLayoutBindsItsIncludedLayoutAndPassesDataDown() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // attachToParent is true, so the inflated root is added to parent, as the next assertion
        // checks.
        FragmentWalletCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_card, parent, true);

        assertSame(parent.getChildAt(0), binding.getRoot());
        assertTrue(binding.layoutAfterWallet instanceof LayoutAfterWalletCreateBindingImpl);
        // The included layout's root hangs directly under the outer layout's root.
        assertSame(binding.getRoot(), binding.layoutAfterWallet.getRoot().getParent());
        assertEquals(R.id.txt_card_status, binding.layoutAfterWallet.txtCardStatus.getId());

        binding.setData(theme());
        // Bindings run on the next frame; idling the main looper executes them, after which
        // neither the outer nor the included binding is pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertFalse(binding.layoutAfterWallet.hasPendingBindings());
        // Binding a root that already has a binding returns that same instance rather than a new
        // one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void paymentRowIsColouredFromItsThemeOnTheNextFrame() {
        PayOptionBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_pay_row, null, false);
        binding.setItem(theme());
        // setItem only schedules the rebind, so until the looper runs, the binding still reports
        // pending work.
        assertTrue(binding.hasPendingBindings());

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        // textColor #778899 becomes the opaque colour 0xFF778899 as the row's background.
        assertEquals(0xFF778899, ((ColorDrawable) binding.layoutTwo.getBackground()).getColor());
    }

    @Test
    public void alertLayoutBoundFromItsViewTakesTheThemeColours() {
        View root = inflater.inflate(R.layout.fragment_alert_v2, null);
        // The view was inflated without data binding, yet bind still returns the generated
        // InvoiceActionBinding for that layout.
        InvoiceActionBinding binding = DataBindingUtil.bind(root);
        binding.setViewModel(theme());
        shadowOf(Looper.getMainLooper()).idle();

        // The field named secondaryText is the btn_click_three view, and it takes secondaryColor
        // #445566 as 0xFF445566.
        assertSame(root.findViewById(R.id.btn_click_three), binding.secondaryText);
        assertEquals(0xFF445566, binding.secondaryText.getCurrentTextColor());
    }
}

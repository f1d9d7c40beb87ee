/*
 * Binds a send-money layout whose root is a NestedScrollView and fills four amount TextViews from
 * a ThemeConfig model. The short constructor maps 22 slots. The long one passes slots 2, 3, 4 and
 * 1 to the superclass as the first to fourth views, then schedules a pass. setVariable stores the
 * model and sets flag 1, and invalidateAll sets flag 2. executeBindings formats fixed amounts with
 * the model's currency symbol and tints the scroll view's background from the model's text colour.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import formatter.AmountFormatter;
import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.CustomButton;
import com.meltelix.elvevio.wibmouicomponents.contacts.CircleTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public final class SendMoneyBinding2 extends SendMoneyBaseBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation. The value -1 holds until the
     * constructor's invalidateAll sets 2.
     */
    public long dirtyFlags;
    public final NestedScrollView scrollView;

    public SendMoneyBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 22, null, viewIdMap));
    }

    public SendMoneyBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // fourthView comes from slot 1 and firstView from slot 2, so slot order and view order
        // differ.
        super(dataBindingComponent, view, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        CustomButton btnContinue = (CustomButton) bindings[21];
        CardView cardView = (CardView) bindings[6];
        CardView cardViewAccounts = (CardView) bindings[19];
        ConstraintLayout constraintItem = (ConstraintLayout) bindings[5];
        TextInputEditText editTextAmt = (TextInputEditText) bindings[14];
        TextInputLayout editTextLayout = (TextInputLayout) bindings[13];
        TextInputEditText editTextMsg = (TextInputEditText) bindings[17];
        FrameLayout fragmentContainerLinkedAccounts = (FrameLayout) bindings[20];
        ConstraintLayout layoutSendTo = (ConstraintLayout) bindings[7];
        LinearLayout linear = (LinearLayout) bindings[15];
        ProgressBar loader = (ProgressBar) bindings[18];
        CircleTextView txtCircle = (CircleTextView) bindings[9];
        TextInputLayout txtLayoutMsg = (TextInputLayout) bindings[16];
        TextView txtRecipientName = (TextView) bindings[10];
        TextView txtRecipientNumber = (TextView) bindings[11];
        TextView txtSendTo = (TextView) bindings[8];
        View viewSeparator = (View) bindings[12];
        this.firstView.setTag(null);
        this.fourthView.setTag(null);
        // Only the scroll view and the four text views have their tags reset; the other 17 mapped
        // views stay in locals.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping a pending bit 1; the value 2 still passes the
            // mask of 3 in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the theme model
        if (1 == variableId) {
            // Follows the steps of a model setter: store the model, set bit 1 under the lock,
            // notify property 1 and request a rebind. A value that is not a ThemeConfig throws
            // ClassCastException.
            this.model = (ThemeConfig) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String currencySymbol;
        long currentFlags;
        int parseColor;
        String amount500;
        String amount2000;
        String amount1500;
        String amount10001;
        synchronized (this) {
            currentFlags = this.dirtyFlags;
            // Flags are copied and cleared together under the lock, so an update during this pass
            // schedules a further one.
            this.dirtyFlags = 0;
        }
        ThemeConfig themeConfig = this.model;
        // For example, after invalidateAll the flags are 2, and 2 & 3 is 2, so both blocks below
        // run. With no bits set, neither block runs and the views keep their text.
        long modelFlags = currentFlags & 3;
        String textColor = null;
        if (modelFlags != 0) {
            if (themeConfig != null) {
                currencySymbol = themeConfig.getCurrencySymbol();
                textColor = themeConfig.getTextColor();
            } else {
                // With no model, both the symbol and the colour stay null. The amounts are still
                // formatted and written, but the background is not touched.
                currencySymbol = null;
            }
            amount1500 = AmountFormatter.format(currencySymbol, "1500");
            amount2000 = AmountFormatter.format(currencySymbol, "2000");
            amount500 = AmountFormatter.format(currencySymbol, "500");
            amount10001 = AmountFormatter.format(currencySymbol, "10001");
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, and
            // nothing here catches it, so such a colour ends the pass with that exception.
            parseColor = textColor != null ? Color.parseColor(textColor) : 0;
        } else {
            parseColor = 0;
            amount500 = null;
            amount2000 = null;
            amount1500 = null;
            amount10001 = null;
        }
        if (modelFlags != 0) {
            // The background is set only when a colour string was present, so a null colour keeps
            // the existing background rather than applying colour 0.
            if (textColor != null) ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(parseColor));
            // firstView shows 10001, secondView 1500, thirdView 2000 and fourthView 500, each
            // formatted with the same currency symbol.
            TextViewBindingAdapter.setText(this.firstView, amount10001);
            TextViewBindingAdapter.setText(this.secondView, amount1500);
            TextViewBindingAdapter.setText(this.thirdView, amount2000);
            TextViewBindingAdapter.setText(this.fourthView, amount500);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Covers slots 5 to 21; slots 0 to 4 hold the root and the four text views, which are not
        // in this map.
        sparseIntArray.put(R.id.constraintItem, 5);
        viewIdMap.put(R.id.cardView, 6);
        viewIdMap.put(R.id.layout_send_to, 7);
        viewIdMap.put(R.id.txt_send_to, 8);
        viewIdMap.put(R.id.txt_circle, 9);
        viewIdMap.put(R.id.txt_recipient_name, 10);
        viewIdMap.put(R.id.txt_recipient_number, 11);
        viewIdMap.put(R.id.view_separator, 12);
        viewIdMap.put(R.id.editTextLayout, 13);
        viewIdMap.put(R.id.editTextAmt, 14);
        viewIdMap.put(R.id.linear, 15);
        viewIdMap.put(R.id.txtLayoutMsg, 16);
        viewIdMap.put(R.id.editTextMsg, 17);
        viewIdMap.put(R.id.loader, 18);
        viewIdMap.put(R.id.cardViewAccounts, 19);
        viewIdMap.put(R.id.fragment_container_linked_accouts, 20);
        viewIdMap.put(R.id.btn_continue, 21);
    }
}

/*
 * Themes a VPA alert layout from a ThemeConfig. The action button and the inner layout get
 * background tints, the title text gets a text colour, and the input layout gets colours through
 * ThemeConfig.applyInputColors. Setting the config sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and, if either is set, parses the
 * primary, secondary and text colour strings once and applies them. Tinting needs API 21, so older
 * devices get only the title and input colours.
 */
package app.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;

import app.theme.ThemeConfig;
import com.meltelix.elvevio.wibmouicomponents.CustomButtonV2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.walletsdk.R;

public final class VpaAlertBinding extends VpaInputBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 10 are views found by id; slots 0 to 4 are the root and the four tagged views
        // handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_alert, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.alert_text, 8);
        sViewsWithIds.put(R.id.txt_edit, 9);
        sViewsWithIds.put(R.id.tv_vpa_handle, 10);
    }

    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 1 stores the config directly, sets bit 1 and requests a rebind; any other id returns
        // false.
        if (1 == variableId) {
            this.viewModel = (ThemeConfig) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public VpaAlertBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven slots: the root, four tagged views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public VpaAlertBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Button from slot 3, title from slot 4, the inner ConstraintLayout from slot 1 and the
        // input layout from slot 2; slot 0 is the outer root.
        super(bindingComponent, root, (CustomButtonV2) bindings[3],
                (TextView) bindings[4], (ConstraintLayout) bindings[1],
                (TextInputLayout) bindings[2]);
        final TextView alertText = (TextView) bindings[8];
        final CustomButtonV2 button = (CustomButtonV2) bindings[3];
        final TextView titleText = (TextView) bindings[4];
        final ImageView imgAlert = (ImageView) bindings[5];
        final ImageView imgClose = (ImageView) bindings[6];
        final ConstraintLayout layoutRoot = (ConstraintLayout) bindings[1];
        final TextView tvVpaHandle = (TextView) bindings[10];
        final TextInputEditText txtEdit = (TextInputEditText) bindings[9];
        final TextInputLayout inputLayout = (TextInputLayout) bindings[2];
        final TextView txtTitle = (TextView) bindings[7];

        // Clears the binding tags of the five views mapBindings found by tag, the outer root among
        // them.
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.layoutRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a config set while this runs marks the binding again
        // and is applied in a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemeConfig viewModel = this.viewModel;
        int viewModelColorPrimary = 0;
        int viewModelColorSecondary = 0;
        int viewModelColorText = 0;

        // Mask 3 is bit 1 or bit 2; e.g. flags 2 after invalidateAll give 2 & 3 = 2. All three
        // strings must be in a form Color.parseColor reads, such as "#RRGGBB", or it throws
        // IllegalArgumentException before any view changes.
        if ((dirtyFlags & ((long) 3)) != 0) {

            String viewModelPrimaryColor = null;
            String viewModelSecondaryColor = null;
            String viewModelTextColor = null;
            if (viewModel != null) {
                viewModelPrimaryColor = viewModel.getPrimaryColor();
                viewModelSecondaryColor = viewModel.getSecondaryColor();
                viewModelTextColor = viewModel.getTextColor();
            }
            viewModelColorPrimary = Color.parseColor(viewModelPrimaryColor);
            viewModelColorSecondary = Color.parseColor(viewModelSecondaryColor);
            viewModelColorText = Color.parseColor(viewModelTextColor);
        }
        if ((dirtyFlags & ((long) 3)) != 0) {
            // setBackgroundTintList exists only from API 21; below it the button and inner layout
            // keep their own backgrounds.
            if (getBuildSdkInt() >= 21) {
                // convertColorToColorStateList wraps the single colour in a ColorStateList used
                // for every state.
                this.button.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelColorPrimary));
                // The inner layout is tinted with the text colour, not the primary one.
                this.layoutRoot.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelColorText));
            }
            this.titleText.setTextColor(viewModelColorSecondary);
            // Hands the primary colour to ThemeConfig.applyInputColors for the input layout.
            ThemeConfig.applyInputColors(inputLayout, viewModelColorPrimary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}

/*
 * Maps a 26-slot toolbar layout and binds no values. The root Toolbar in slot 0 goes to the
 * superclass, and 25 child views come from the id map. The constructor casts every child into a
 * local, clears the toolbar's tag and schedules one pass. invalidateAll sets flag 1 and
 * executeBindings only clears it, while setVariable accepts any id without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elvevio.walletsdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarBinding2 extends ToolbarBinding {

    /**
     * Filled by the static block at the end of the class during class initialisation, so it is
     * complete before mapBindings reads it.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * The value -1 sets every bit until the constructor's invalidateAll sets it to 1; reads and
     * writes use synchronized (this).
     */
    public long dirtyFlags = -1;

    public ToolbarBinding2(DataBindingComponent dataBindingComponent, View view) {
        // 26 slots: slot 0 for the Toolbar and slots 1 to 25 for the ids in viewIdMap.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 26, null, viewIdMap));
    }

    public ToolbarBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 must hold a Toolbar, or the cast throws ClassCastException before any child is
        // read.
        super(dataBindingComponent, view, (Toolbar) bindings[0]);
        ImageView actionBarBack = (ImageView) bindings[15];
        CircleImageView actionBarLogo1 = (CircleImageView) bindings[17];
        ImageView actionBarLogo2 = (ImageView) bindings[25];
        TextView actionBarLogoText = (TextView) bindings[16];
        TextView actionBarTxt = (TextView) bindings[21];
        TextView actionBarTxt1 = (TextView) bindings[22];
        LinearLayout backLayout = (LinearLayout) bindings[2];
        Barrier barrier = (Barrier) bindings[18];
        Barrier barrier1 = (Barrier) bindings[19];
        ImageView drawableLeft = (ImageView) bindings[24];
        ImageView drawableRight = (ImageView) bindings[23];
        View dropShadow = (View) bindings[13];
        RelativeLayout titleLay = (RelativeLayout) bindings[20];
        ImageView toolbarBack = (ImageView) bindings[3];
        ImageView toolbarBankezyLogo = (ImageView) bindings[7];
        ImageView toolbarHelp = (ImageView) bindings[9];
        ConstraintLayout toolbarNew = (ConstraintLayout) bindings[14];
        ImageView toolbarNotification = (ImageView) bindings[11];
        ConstraintLayout toolbarOld = (ConstraintLayout) bindings[1];
        ImageView toolbarProfile = (ImageView) bindings[5];
        ImageView toolbarRightElvevioLogo = (ImageView) bindings[10];
        ImageView toolbarScanPay = (ImageView) bindings[12];
        TextView toolbarSkip = (TextView) bindings[8];
        ImageView toolbarStartElvevioLogo = (ImageView) bindings[4];
        TextView toolbarText = (TextView) bindings[6];
        // Only the root toolbar's tag is reset; the children stay in locals and are not used after
        // construction.
        this.toolbar.setTag(null);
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
            // One flag bit is enough because executeBindings writes nothing; the bit only marks
            // whether a pass is pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, so callers never see a rejected variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change report marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The whole pass is clearing the flags, after which hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot numbers here must match the casts in the long constructor, for example toolbar_old
        // at 1 and action_bar_logo2 at 25.
        sparseIntArray.put(R.id.toolbar_old, 1);
        viewIdMap.put(R.id.back_layout, 2);
        viewIdMap.put(R.id.toolbar_back, 3);
        viewIdMap.put(R.id.toolbar_start_elvevio_logo, 4);
        viewIdMap.put(R.id.toolbar_profile, 5);
        viewIdMap.put(R.id.toolbar_text, 6);
        viewIdMap.put(R.id.toolbar_bankezy_logo, 7);
        viewIdMap.put(R.id.toolbar_skip, 8);
        viewIdMap.put(R.id.toolbar_help, 9);
        viewIdMap.put(R.id.toolbar_right_elvevio_logo, 10);
        viewIdMap.put(R.id.toolbar_notification, 11);
        viewIdMap.put(R.id.toolbar_scan_pay, 12);
        viewIdMap.put(R.id.drop_shadow, 13);
        viewIdMap.put(R.id.toolbar_new, 14);
        viewIdMap.put(R.id.action_bar_back, 15);
        viewIdMap.put(R.id.action_bar_logo_text, 16);
        viewIdMap.put(R.id.action_bar_logo1, 17);
        viewIdMap.put(R.id.barrier, 18);
        viewIdMap.put(R.id.barrier1, 19);
        viewIdMap.put(R.id.title_lay, 20);
        viewIdMap.put(R.id.action_bar_txt, 21);
        viewIdMap.put(R.id.action_bar_txt1, 22);
        viewIdMap.put(R.id.drawable_right, 23);
        viewIdMap.put(R.id.drawable_left, 24);
        viewIdMap.put(R.id.action_bar_logo2, 25);
    }
}

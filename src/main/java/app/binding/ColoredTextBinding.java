/*
 * Binds a layout of 27 labels, a guideline and a separator, and recolours labels 2 to 27 from the
 * secondary colour of a ThemeConfig model. The short constructor asks ViewDataBinding.mapBindings
 * for a 29-slot array. The long constructor hands slots 0 to 26 to the superclass and schedules a
 * first pass. setVariable and setModel store the model and set dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings reads and clears these bits under the object's lock before
 * applying the colour, and hasPendingBindings reports whether any bit is still set.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import com.elvevio.walletsdk.R;

public final class ColoredTextBinding extends app.binding.UpiSendMoneySummaryBlockBinding
{
    /**
     * Maps the guideline and separator view ids to slots 27 and 28 of the array that mapBindings
     * fills; slots 0 to 26 are not listed here.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Bit 0x1 marks a changed model and bit 0x2 a full invalidation. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline, 27);
        sViewsWithIds.put(R.id.seperator1, 28);
    }


    public ColoredTextBinding( androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root)
    {
        // A size of 29 covers slots 0 through 28, the highest index used by the id map and by the
        // long constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, ColoredTextBinding.sViewsWithIds));
    }


    public ColoredTextBinding(  androidx.databinding.DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings)
    {
        // The casts must follow the superclass constructor's parameter order exactly. The root
        // ConstraintLayout comes from slot 0 and the 26 TextViews from slots 1 to 26, in the order
        // listed.
        super(bindingComponent, root,  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] /* rootLayout */,
				(android.widget.TextView) bindings[14], (android.widget.TextView) bindings[20],
				(android.widget.TextView) bindings[24], (android.widget.TextView) bindings[18],
				(android.widget.TextView) bindings[13], (android.widget.TextView) bindings[19],
				(android.widget.TextView) bindings[23], (android.widget.TextView) bindings[17],
				(android.widget.TextView) bindings[15], (android.widget.TextView) bindings[5],
				(android.widget.TextView) bindings[21], (android.widget.TextView) bindings[11],
				(android.widget.TextView) bindings[25], (android.widget.TextView) bindings[1],
				(android.widget.TextView) bindings[3], (android.widget.TextView) bindings[9],
				(android.widget.TextView) bindings[7], (android.widget.TextView) bindings[16],
				(android.widget.TextView) bindings[6], (android.widget.TextView) bindings[22],
				(android.widget.TextView) bindings[12], (android.widget.TextView) bindings[26],
				(android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4],
				(android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8]
        );
        androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[27];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        android.view.View separator1 = (android.view.View) bindings[28];
        // Every label's tag is reset to null after mapping, including label1, which
        // executeBindings never recolours.
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        this.label10.setTag(null);
        this.label11.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.label14.setTag(null);
        this.label15.setTag(null);
        this.label16.setTag(null);
        this.label17.setTag(null);
        this.label18.setTag(null);
        this.label19.setTag(null);
        this.label20.setTag(null);
        this.label21.setTag(null);
        this.label22.setTag(null);
        this.label23.setTag(null);
        this.label24.setTag(null);
        this.label25.setTag(null);
        this.label26.setTag(null);
        this.label27.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind, so the first pass
        // reaches the colour block.
        invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending model bit 0x1 is dropped; 0x2 alone still
            // passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId,  Object variable)
    {
        boolean variableSet = true;
        // variable id 1 is the theme model
        if (1 == variableId) {
            // Throws ClassCastException if the variable is not a ThemeConfig. A null model is
            // accepted and later leaves the label colours unchanged.
            setModel((app.theme.ThemeConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(app.theme.ThemeConfig Model)
    {
        // The model field is written outside the lock; only the flag update is synchronized.
        // notifyPropertyChanged(1) then informs listeners of property id 1 before a rebind is
        // requested.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,  Object object,  int fieldId)
    {
        // Returns false for every field, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving during
            // this pass sets fresh bits and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
 
	String modelSecondaryColor = null;
        app.theme.ThemeConfig model = this.model;

        // Mask 0x3 covers both the model flag (0x1) and the full-invalidate flag (0x2). Either one
        // recolours the labels when the colour parses.
        long dirtyFlagsPartCheck /* model */ = dirtyFlags & 0x3L;
	int viewColor = 0;
        if (dirtyFlagsPartCheck != 0)
        {
			
            if (model != null)
            {
                    modelSecondaryColor = model.getSecondaryColor();
            }
            // A null colour, whether from a null model or a model without one, cancels the update
            // and leaves every label's colour as it was.
            if (modelSecondaryColor == null) {
                dirtyFlagsPartCheck = 0;
            } else {
                try {
                    // For example, "#FF0000" parses to opaque red (0xFFFF0000). A malformed value
                    // such as "#12" throws, and the catch below cancels the update instead of
                    // failing the pass.
                    viewColor = android.graphics.Color.parseColor(modelSecondaryColor);
                } catch (IllegalArgumentException e) {
                    dirtyFlagsPartCheck = 0;
                }
            }
        }
        if (dirtyFlagsPartCheck != 0) {
            // All 26 labels from label2 to label27 get the same colour; label1 is left as it is.
            this.label2.setTextColor(viewColor);
            this.label3.setTextColor(viewColor);
            this.label4.setTextColor(viewColor);
            this.label5.setTextColor(viewColor);
            this.label6.setTextColor(viewColor);
            this.label7.setTextColor(viewColor);
            this.label8.setTextColor(viewColor);
            this.label9.setTextColor(viewColor);
            this.label10.setTextColor(viewColor);
            this.label11.setTextColor(viewColor);
            this.label12.setTextColor(viewColor);
            this.label13.setTextColor(viewColor);
            this.label14.setTextColor(viewColor);
            this.label15.setTextColor(viewColor);
            this.label16.setTextColor(viewColor);
            this.label17.setTextColor(viewColor);
            this.label18.setTextColor(viewColor);
            this.label19.setTextColor(viewColor);
            this.label20.setTextColor(viewColor);
            this.label21.setTextColor(viewColor);
            this.label22.setTextColor(viewColor);
            this.label23.setTextColor(viewColor);
            this.label24.setTextColor(viewColor);
            this.label25.setTextColor(viewColor);
            this.label26.setTextColor(viewColor);
            this.label27.setTextColor(viewColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

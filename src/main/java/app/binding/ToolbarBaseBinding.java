/*
 * Abstract data-binding base for toolbar layouts, with no observable local fields registered.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    

    public ToolbarBaseBinding(Object obj, View view){
        super(obj,view,0);
    }
}

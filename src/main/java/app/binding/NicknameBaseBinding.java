/*
 * Abstract data-binding base for nickname layouts, registering no observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NicknameBaseBinding extends ViewDataBinding {
    

    public NicknameBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}

/*
 * Binds a message dialog layout that has no bound expressions. viewIds gives the close image,
 * title, message and continue button slots 1 to 4 of a 5-slot array, but the constructor reads
 * only slot 0, the root LinearLayout, to clear its tag; the other views are not kept. The dirty
 * flag is set to 0x1 at construction and cleared by executeBindings.
 */
package app.binding;

public final class MessageDialogBinding extends PlainBindingBaseOne {

    public static final android.util.SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.elvevio.walletsdk.R.id.img_close, 1);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_title, 2);
        viewIds.put(com.elvevio.walletsdk.R.id.txt_msg, 3);
        viewIds.put(com.elvevio.walletsdk.R.id.btn_continue, 4);
    }

    public MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    public MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root

        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the root view back to this binding, then invalidateAll marks the binding as
        // pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // no bound expressions; only clear the pending state
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

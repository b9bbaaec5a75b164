/*
 * Concrete binding for popup_create_group that finds the layout's views and keeps a one-bit dirty
 * state, but binds no data to them. Construction fills a five-slot array with the root and four
 * id-tagged views and passes them to the parent. It then marks the binding dirty so a rebind is
 * requested. executeBindings only clears that flag, and hasPendingBindings reports it. Every read
 * and write of the flag shown here happens under the instance lock.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class PopupCreateGroupBindingImpl extends PopupCreateGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 belongs to the root,
        // so ids start at 1, and the highest slot, 4, is why the count passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.bt_create, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }
    @NonNull
    private final com.pichs.common.widget.cardview.XCardConstraintLayout mboundView0;

    public PopupCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree, putting the root in slot 0 and each registered
        // id's view in its slot, for example R.id.et_name in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent constructor: slot 3 (bt_create) first, then 2
        // (et_name), 4 (iv_close) and 1 (textView8). A local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardButton) bindings[3]
            , (com.pichs.common.widget.view.XEditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The layout's root must be an XCardConstraintLayout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (com.pichs.common.widget.cardview.XCardConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view, so a
        // later lookup from that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the rebind it requests never sees
        // unset fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for "everything"; any nonzero value counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because no observable fields are registered, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; with nothing bound, the views keep the values
            // set in XML or by callers.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for popup_mange that finds seven views and keeps a one-bit dirty flag, with no
 * data bound to the views. The constructor fills a seven-slot array via mapBindings and passes six
 * of the slots to the parent in its parameter order. It keeps slot 0, the root, for itself, then
 * marks everything dirty and requests a rebind. executeBindings just clears the flag that
 * hasPendingBindings reads. Every read and write of the flag shown here happens under the instance
 * lock.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class PopupMangeBindingImpl extends PopupMangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, and the ids fill slots 1 to 6, so the array passed
        // below has 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 1);
        sViewsWithIds.put(R.id.recycler_record, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.textView6, 4);
        sViewsWithIds.put(R.id.bt_create, 5);
        sViewsWithIds.put(R.id.bt_finish, 6);
    }
    @NonNull
    private final com.pichs.common.widget.cardview.XCardConstraintLayout mboundView0;

    public PopupMangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and places each registered id's view in its slot, for
        // example R.id.bt_finish in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupMangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent: 5 (bt_create), 6 (bt_finish), 3 (iv_close), 2
        // (recycler_record), 1 (textView5) and 4 (textView6). The id table and this list must
        // change together.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardButton) bindings[5]
            , (com.pichs.common.widget.cardview.XCardButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The layout's root must be an XCardConstraintLayout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (com.pichs.common.widget.cardview.XCardConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last, so the rebind it requests only runs after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks everything dirty; any nonzero value counts as pending.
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
        // Nothing is stored for any id; the call just reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind, and the views keep their own state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

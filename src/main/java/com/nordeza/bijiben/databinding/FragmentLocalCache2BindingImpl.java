/*
 * Concrete binding for fragment_local_cache2. mapBindings fills a 5-slot array by matching view
 * ids against the static table; slots 1 to 4 go to the superclass fields, and slot 0, the root
 * ConstraintLayout, stays here. Since nothing is bound by expression, the dirty flag only tells
 * whether a binding pass is still pending, and executeBindings just clears it.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class FragmentLocalCache2BindingImpl extends FragmentLocalCache2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no layouts are included, so there are no nested bindings.
        sIncludes = null;

        // Slot numbers 1 to 4 follow the root at slot 0; R.id.linearEmpty at 3 is read back as
        // bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.XCardLinearLayout, 1);
        sViewsWithIds.put(R.id.recycler_record, 2);
        sViewsWithIds.put(R.id.linearEmpty, 3);
        sViewsWithIds.put(R.id.textEmptyTips, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLocalCache2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 is the root plus the 4 mapped ids; a new view id must raise this count
        // along with its new table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLocalCache2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts and passes the slots in superclass parameter order, so bindings[3] comes before
        // bindings[2].
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 1 instead of OR-ing, which is enough because bit 0 is the only flag in
                // use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no declared variables, every call is a no-op that returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, since there are no view properties to compute.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

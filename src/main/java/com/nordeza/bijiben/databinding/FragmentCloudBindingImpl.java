/*
 * Concrete binding for fragment_cloud. mapBindings walks the inflated tree and fills an 8-slot
 * array using the id table, and the constructor casts slots 1 to 7 to the widget classes the
 * superclass expects, keeping slot 0, the root LinearLayout, for itself. No variables or
 * expressions are bound, so a binding pass only clears a one-bit dirty flag that tracks whether a
 * pass is still owed.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class FragmentCloudBindingImpl extends FragmentCloudBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because fragment_cloud includes no other layouts.
        sIncludes = null;

        // Slot 0 is left for the root, so the ids take slots 1 to 7; for example
        // R.id.refreshlayout maps to 6 and ends up in bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.XCardLinearLayout, 1);
        sViewsWithIds.put(R.id.cl_explain, 2);
        sViewsWithIds.put(R.id.tv_describe, 3);
        sViewsWithIds.put(R.id.iv_arrow_down, 4);
        sViewsWithIds.put(R.id.tv_mange, 5);
        sViewsWithIds.put(R.id.refreshlayout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 8 slots: the 7 ids in the table plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor lists its parameters, not in
        // slot order; for example bindings[7], the RecyclerView, comes before bindings[6], the
        // refresh layout.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[1]
            , (com.pichs.common.widget.cardview.XCardConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Forces the first pass, since no pass has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 is enough to mark the whole binding stale because it has nothing
                // else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is bindable here, so the argument is ignored and the result is true for any id.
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
        // Because there are no expressions, the only work in a pass is to clear the pending flag
        // under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

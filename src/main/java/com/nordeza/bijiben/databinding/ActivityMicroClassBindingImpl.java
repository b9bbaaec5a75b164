/*
 * Concrete binding for activity_micro_class; it has no binding variables, so it only wires views.
 * The static table assigns slots 1 to 8 to views with ids, and mapBindings fills a nine-slot array
 * from the inflated tree. The private constructor passes those slots to the parent and keeps the
 * root ConstraintLayout from slot 0. A single dirty flag makes up all the rebind state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.nordeza.bijiben.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.bijiben.R;

public class ActivityMicroClassBindingImpl extends ActivityMicroClassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must line up with the constructor's casts; R.id.iv_cloud goes to 5, and
        // bindings[5] becomes ivCloud.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LinearLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.iv_local_cache, 4);
        sViewsWithIds.put(R.id.iv_cloud, 5);
        sViewsWithIds.put(R.id.home_container, 6);
        sViewsWithIds.put(R.id.XCardLinearLayout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMicroClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMicroClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not slot order; for example,
        // LinearLayout comes from slot 1 but XCardLinearLayout comes from slot 7.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pichs.common.widget.view.XCheckedImageView) bindings[5]
            , (com.pichs.common.widget.view.XCheckedImageView) bindings[4]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first scheduled pass run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; setting it under the lock keeps it consistent with
                // executeBindings clearing it.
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
        // Any variable id is accepted and the value dropped, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no views are updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_paper_main. The public constructor has mapBindings walk the
 * inflated tree into a ten-slot array, and the private one hands the slots to the base class in
 * field order and clears the root tag. invalidateAll then schedules executeBindings, which just
 * resets the flags because the layout holds no bound variables or expressions.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;

public class ActivityPaperMainBindingImpl extends ActivityPaperMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the tagged root,
        // so the highest slot here, 9, makes the count of 10 used below.
        sViewsWithIds.put(R.id.root_bg, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.icon_paper_circle, 3);
        sViewsWithIds.put(R.id.center_layout, 4);
        sViewsWithIds.put(R.id.tvRecord, 5);
        sViewsWithIds.put(R.id.ivTake, 6);
        sViewsWithIds.put(R.id.text_remain, 7);
        sViewsWithIds.put(R.id.text_msg, 8);
        sViewsWithIds.put(R.id.ivImage, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPaperMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the view with id center_layout, becomes centerLayout; each other slot
        // follows the same map.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removing the root's layout tag and then storing this binding as the root tag lets a
        // later lookup on the root return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 replaces the all-ones start value and marks a rebind as pending until
                // executeBindings clears it. The lock guards reads from other threads.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

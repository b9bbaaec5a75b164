/*
 * Concrete binding for activity_plb_list with a FrameLayout root. mapBindings fills a ten-slot
 * array from the root and the ids in sViewsWithIds, and the private constructor passes those slots
 * on in field order and registers itself on the root. After that only the dirty flag changes:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;

public class ActivityPlbListBindingImpl extends ActivityPlbListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so the nine ids here fill slots 1 to 9 of the ten-slot
        // array.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.textPLBNumber, 2);
        sViewsWithIds.put(R.id.ll_honor, 3);
        sViewsWithIds.put(R.id.textHonorNumber, 4);
        sViewsWithIds.put(R.id.textHonorList, 5);
        sViewsWithIds.put(R.id.tabPLB, 6);
        sViewsWithIds.put(R.id.imageHead, 7);
        sViewsWithIds.put(R.id.vpPLB, 8);
        sViewsWithIds.put(R.id.imageBack, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPlbListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlbListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], the view with id appbar, becomes appbar, and bindings[9] becomes imageBack.
        // The casts fail at construction if the layout holds views of other types.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so
        // hasPendingBindings stays true until then.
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
        // No observable fields are registered, so no field change ever triggers a rebind.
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

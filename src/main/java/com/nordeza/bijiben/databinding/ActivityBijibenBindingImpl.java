/*
 * Concrete binding for activity_bijiben, which declares no binding variables. A static table gives
 * each view with an id a slot in the array that mapBindings fills while walking the inflated tree.
 * The private constructor hands slots 1 to 10 to the parent's fields and keeps slot 0, the root
 * FrameLayout. Rebinding comes down to one dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.nordeza.bijiben.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.bijiben.R;

public class ActivityBijibenBindingImpl extends ActivityBijibenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices cast in the private constructor; for example,
        // R.id.float_view maps to 4, and bindings[4] becomes floatView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_draw, 1);
        sViewsWithIds.put(R.id.frame_back, 2);
        sViewsWithIds.put(R.id.frame_left_func, 3);
        sViewsWithIds.put(R.id.float_view, 4);
        sViewsWithIds.put(R.id.penJzvd, 5);
        sViewsWithIds.put(R.id.image_close_video, 6);
        sViewsWithIds.put(R.id.imagePigai, 7);
        sViewsWithIds.put(R.id.frameScreenshot, 8);
        sViewsWithIds.put(R.id.recyclerScreenshot, 9);
        sViewsWithIds.put(R.id.text_connect, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityBijibenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root in slot 0 plus ten views with ids in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBijibenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordeza.common.widget.FloatViewGroup) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (com.nordeza.common.draw.FullDraw) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.nordeza.bijiben.weight.PenJzvdStd) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag marks it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1, the only flag this
                // binding uses; the lock keeps it consistent with executeBindings clearing it.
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
        // Returns true for every id without storing anything, as there are no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

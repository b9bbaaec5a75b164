/*
 * Fills ActivityWrongUpBinding from a mapped view tree and makes the two included bindings follow
 * this one. mapBindings places the root in slot 0, the include bindings in slots 1 and 2, and
 * twelve views with ids in slots 3 to 14; the private constructor casts them into the base fields.
 * The includes are observed as local fields 0 and 1. A change in either sets its dirty bit, and
 * invalidation, rebinding and the lifecycle owner are all passed down to both.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.R;

/**
 * Concrete binding for activity_wrong_up. It has no variables of its own; it keeps the two included
 * bindings in step with its own rebind cycle and lifecycle.
 */
public class ActivityWrongUpBindingImpl extends ActivityWrongUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 matches the slot count given to mapBindings. setIncludes(0, ...) says both
        // includes are found inside the root in slot 0 and go to slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_wrong_up_select", "include_wrong_up_top"},
            new int[] {1, 2},
            new int[] {R.layout.include_wrong_up_select,
                R.layout.include_wrong_up_top});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.layout_paper, 4);
        sViewsWithIds.put(R.id.img_paper, 5);
        sViewsWithIds.put(R.id.layout_box, 6);
        sViewsWithIds.put(R.id.gameView, 7);
        sViewsWithIds.put(R.id.addTipLayout, 8);
        sViewsWithIds.put(R.id.textAddCancel, 9);
        sViewsWithIds.put(R.id.btn_add_box, 10);
        sViewsWithIds.put(R.id.layout_submit, 11);
        sViewsWithIds.put(R.id.num_save, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
        sViewsWithIds.put(R.id.include_tip_scroll, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWrongUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWrongUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: field 0 watches includeSelect and field 1 watches
        // includeTop. Example: addTipLayout comes from slot 8, where the table put
        // R.id.addTipLayout.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.nordeza.gkwxhd.paperanalysis.views.GameView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpSelectBinding) bindings[1]
            , (android.view.View) bindings[14]
            , (com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpTopBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Registers this binding as the container of each include, so a rebind that an include
        // asks for is routed through this binding.
        setContainedBinding(this.includeSelect);
        setContainedBinding(this.includeTop);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own flag. Each include is invalidated too, so after
                // construction all three have pending bindings.
                mDirtyFlags = 0x4L;
        }
        includeSelect.invalidateAll();
        includeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if this binding or either include still has one, checked in that
        // order.
        if (includeSelect.hasPendingBindings()) {
            return true;
        }
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps both includes on the same lifecycle owner as this binding.
        includeSelect.setLifecycleOwner(lifecycleOwner);
        includeTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include that changed; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSelect((com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpSelectBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTop((com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSelect(com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpSelectBinding IncludeSelect, int fieldId) {
        // Only field id 0 marks it. Example: a change with id 0 in includeSelect sets bit 0x1 and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTop(com.nordeza.gkwxhd.paperanalysis.databinding.IncludeWrongUpTopBinding IncludeTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 records includeTop, matching the flag table below.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the includes run, so a change arriving
            // while they execute sets a fresh bit.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings within this binding's cycle, with
        // includeSelect first.
        executeBindingsOn(includeSelect);
        executeBindingsOn(includeTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSelect
        flag 1 (0x2L): includeTop
        flag 2 (0x4L): null
    flag mapping end*/
}

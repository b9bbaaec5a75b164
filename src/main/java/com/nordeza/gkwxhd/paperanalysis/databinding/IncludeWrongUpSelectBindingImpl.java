/*
 * Binds the eleven id'd views of the include_wrong_up_select layout to the fields of
 * IncludeWrongUpSelectBinding. The constructor resolves the views once through the static
 * id-to-slot table and then marks the binding dirty. The layout has no variables or observed
 * fields, so each later rebind only clears the dirty flag, and hasPendingBindings reports whether
 * that has happened yet.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.R;

/**
 * Concrete binding for include_wrong_up_select. The layout declares no variables, so binding only
 * keeps the dirty flags.
 */
public class IncludeWrongUpSelectBindingImpl extends IncludeWrongUpSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 through 11, and mapBindings is asked for 12 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 1);
        sViewsWithIds.put(R.id.icon_print, 2);
        sViewsWithIds.put(R.id.icon_scale, 3);
        sViewsWithIds.put(R.id.layout_source, 4);
        sViewsWithIds.put(R.id.layout_subject, 5);
        sViewsWithIds.put(R.id.layout_top_btn, 6);
        sViewsWithIds.put(R.id.layout_type, 7);
        sViewsWithIds.put(R.id.text_source, 8);
        sViewsWithIds.put(R.id.text_subject, 9);
        sViewsWithIds.put(R.id.type_rtr, 10);
        sViewsWithIds.put(R.id.type_source, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeWrongUpSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the array by these slots. The
        // private constructor then casts each slot to a view type, so a slot in the table and its
        // cast must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeWrongUpSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and the binding itself is stored as
        // the root's tag so the binding can later be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because a full rebind is the only kind ever pending.
                // requestRebind schedules executeBindings, which clears it.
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
        // No observable fields are tracked (the super call passes 0 local fields), so no change
        // can trigger a rebind.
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

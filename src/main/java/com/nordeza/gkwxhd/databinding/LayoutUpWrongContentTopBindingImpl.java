/*
 * Concrete binding for layout_up_wrong_content_top that finds its views once through a static
 * id-to-index table and tracks rebinds with one dirty flag. The public constructor walks the view
 * tree into a nine-slot array, and the private one casts each slot into the superclass fields.
 * Because the layout binds no variables or observables, executeBindings only clears the flag.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.gkwxhd.R;

public class LayoutUpWrongContentTopBindingImpl extends LayoutUpWrongContentTopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so the eight ids take slots 1 to 8; for
        // example R.id.load_web_no maps to 6, and bindings[6] becomes the loadWebNo field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_web_one, 1);
        sViewsWithIds.put(R.id.layout_web_more, 2);
        sViewsWithIds.put(R.id.tv_web_more, 3);
        sViewsWithIds.put(R.id.recycler_web_more, 4);
        sViewsWithIds.put(R.id.btn_web_more, 5);
        sViewsWithIds.put(R.id.load_web_no, 6);
        sViewsWithIds.put(R.id.tv_web_no, 7);
        sViewsWithIds.put(R.id.icon_web_no_arrow, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutUpWrongContentTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the eight mapped ids plus the root slot, so this count must grow with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutUpWrongContentTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared, then setRootTag stores this binding on the root view so
        // the view can be resolved back to it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super returns, so the all-ones start value is
                // replaced by 1 during construction; any nonzero value counts as a pending rebind.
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
            // Nothing is stored; every variable id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag to 0, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

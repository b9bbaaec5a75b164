/*
 * Concrete binding for popup_plb_honor_level that finds its thirteen views once through a static
 * id-to-index table and keeps one dirty flag for rebinds. The public constructor walks the tree
 * into a fourteen-slot array, and the private constructor casts each slot into the superclass
 * fields in their declared order. No variables or observable fields are bound, so a rebind only
 * clears the flag.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.gkwxhd.R;

public class PopupPlbHonorLevelBindingImpl extends PopupPlbHonorLevelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout and ids take slots 1 to 13; for example
        // R.id.ivClose maps to 13, and bindings[13] is the second argument below, becoming
        // ivClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.const_body, 1);
        sViewsWithIds.put(R.id.recycler_view_rank, 2);
        sViewsWithIds.put(R.id.ll_tab, 3);
        sViewsWithIds.put(R.id.tv_ranK_rongyu, 4);
        sViewsWithIds.put(R.id.tv_ranK_fenqi, 5);
        sViewsWithIds.put(R.id.iv_rank_no_data, 6);
        sViewsWithIds.put(R.id.tv_rank_no_data, 7);
        sViewsWithIds.put(R.id.xcl_current, 8);
        sViewsWithIds.put(R.id.noGetOnList, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.ivHonorIcon, 11);
        sViewsWithIds.put(R.id.tv_honor, 12);
        sViewsWithIds.put(R.id.ivClose, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupPlbHonorLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots are the thirteen mapped ids plus the root, so this count must grow with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupPlbHonorLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for that slot; a mismatch fails with
        // ClassCastException when the binding is built. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[5]
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[8]
            );
        // Slot 0 is the plain root ConstraintLayout, separate from the card body in slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared, then this binding is stored on the root view so the view
        // can be resolved back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super returns, so the all-ones start value is
                // replaced by 1 here; any nonzero value means a rebind is pending.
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
        // Nothing is stored; every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields there is nothing to react to, and false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so resetting to 0 makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

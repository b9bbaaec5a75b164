/*
 * Concrete binding for popup_plb_mid_speed that finds its seven views once through a static
 * id-to-index table and keeps one dirty flag. The public constructor walks the tree into an
 * eight-slot array, the private one casts each slot into the superclass fields, and since nothing
 * is bound, a rebind only clears the flag.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.gkwxhd.R;

public class PopupPlbMidSpeedBindingImpl extends PopupPlbMidSpeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout and ids take slots 1 to 7; for example
        // R.id.iv_rank_no_data maps to 5, and bindings[5] becomes ivRankNoData.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.const_body, 1);
        sViewsWithIds.put(R.id.recycler_view_rank, 2);
        sViewsWithIds.put(R.id.ll_tab, 3);
        sViewsWithIds.put(R.id.tv_ranK_rongyu, 4);
        sViewsWithIds.put(R.id.iv_rank_no_data, 5);
        sViewsWithIds.put(R.id.tv_rank_no_data, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupPlbMidSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the seven mapped ids plus the root, so this count must grow with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupPlbMidSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each cast must match that slot's view
        // type, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared and then this binding is stored on the root view, so the
        // view can be resolved back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1 during construction; any nonzero value
                // means a rebind is pending.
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
            // Nothing is stored; every id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

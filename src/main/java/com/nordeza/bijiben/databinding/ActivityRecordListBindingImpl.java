/*
 * Concrete binding for activity_record_list: it finds its views in one pass and keeps the
 * library's dirty-flag bookkeeping. mapBindings fills an 11-slot array, with slot 0 for the root
 * ConstraintLayout and slots 1 to 10 from the id table in the static block. The private
 * constructor hands those slots to the base class. No variables or observed fields are bound, so a
 * rebind only clears the flag.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class ActivityRecordListBindingImpl extends ActivityRecordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to one slot; each of slots 1 to 10 is used exactly once.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.iv_local_cache, 4);
        sViewsWithIds.put(R.id.iv_cloud, 5);
        sViewsWithIds.put(R.id.vpContent, 6);
        sViewsWithIds.put(R.id.float_view, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.jz_draw_video, 9);
        sViewsWithIds.put(R.id.pen_back, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id maps to. For example, ivCloud takes bindings[5] because
        // R.id.iv_cloud maps to 5, while ivLocalCache takes slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.nordeza.common.widget.FloatViewGroup) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.nordeza.bijiben.weight.PenJzvdStd) bindings[9]
            , (com.pichs.common.widget.cardview.XCardLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.nordeza.common.widget.NoViewPager) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first executeBindings runs, since the flag starts with every bit set and
        // invalidateAll sets bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps no value.
     */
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
        // Nothing is bound, so clearing the flag under the lock is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

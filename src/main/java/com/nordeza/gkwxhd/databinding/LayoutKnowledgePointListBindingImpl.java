/*
 * Fills LayoutKnowledgePointListBinding from one walk over the layout_knowledge_point_list tree.
 * It keeps a single dirty bit, because there are no nested layouts and no observed objects, and no
 * variables are stored. invalidateAll sets that bit and schedules a rebind, and executeBindings
 * only clears it.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutKnowledgePointListBindingImpl extends LayoutKnowledgePointListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested layouts. Slot 0 is the root, located by tag, and slots 1-6 come from the ids
        // below; for example, btn_point_commit fills slot 6, which becomes btnPointCommit.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.icon_point_back, 1);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.text_point_title, 2);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.recyclerChange, 3);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.pointProgress, 4);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_point_empty, 5);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.btn_point_commit, 6);
    }

    public LayoutKnowledgePointListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutKnowledgePointListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which matches onFieldChange returning false
        // for every id.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that identified the root during mapBindings.
        this.layoutKnowledgePointList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag, 0x1, and schedules a rebind; nothing is forwarded, since there are no
     * nested bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the flag is set, that is, between invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id.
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

    /**
     * Only resets the flag to 0; there are no expressions to evaluate and no children to run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a popup root and eight child views found by id: two XCardButtons, an EditText, two
 * ImageViews and three TextViews. The static table assigns each id a slot from 1 to 8 in the array
 * that mapBindings fills. The private constructor casts each slot and passes the views to the
 * parent in the parent's parameter order, not slot order. Afterwards the class only runs the
 * dirty-flag cycle: invalidateAll marks a bind pending and requests a rebind, and executeBindings
 * clears it without writing to any view.
 */
package com.nordeza.bijiben.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.bijiben.R;

public class PopupMicroclassBindingImpl extends PopupMicroclassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots follow the order of these puts, 1 through 8; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.edit_video_name, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.tv_create_group, 5);
        sViewsWithIds.put(R.id.iv_arrow_down, 6);
        sViewsWithIds.put(R.id.XCardButton, 7);
        sViewsWithIds.put(R.id.bt_upload, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupMicroclassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PopupMicroclassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is XCardButton, bt_upload, edit_video_name, iv_arrow_down, iv_close,
        // textView3, textView4, tv_create_group, so the slots go 7, 8, 3, 6, 1, 2, 4, 5.
        super(bindingComponent, root, 0
            , (com.pichs.common.widget.cardview.XCardButton) bindings[7]
            , (com.pichs.common.widget.cardview.XCardButton) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's plain tag; the next call then stores this binding on the root under
        // its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view is stored, so the first scheduled bind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; a new instance starts at all ones and then drops to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so the EditText and the other views keep their current
            // content.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds an activity layout to its views. A static table gives each view id a slot number, and the
 * constructor has mapBindings fill a 16-slot array from the inflated tree. The slots are then cast
 * and passed to the superclass, which exposes them as public view fields, with slot 0 holding the
 * root FloatOnKeyboardLayout. The layout binds no variables or expressions, so the dirty-flag
 * cycle only records whether a binding pass is still pending: invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class ActivityZwContentBindingImpl extends ActivityZwContentBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Numbering starts at 1 because slot 0 is kept for the root view; each number is the index
        // the constructor reads back, for example R.id.editTitle lands in bindings[13].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameTitle, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.textNumber, 4);
        sViewsWithIds.put(R.id.editContent, 5);
        sViewsWithIds.put(R.id.icon_camera, 6);
        sViewsWithIds.put(R.id.layoutGrade, 7);
        sViewsWithIds.put(R.id.textGrade, 8);
        sViewsWithIds.put(R.id.linearType, 9);
        sViewsWithIds.put(R.id.layoutType, 10);
        sViewsWithIds.put(R.id.textZuowenType, 11);
        sViewsWithIds.put(R.id.linearTitle, 12);
        sViewsWithIds.put(R.id.editTitle, 13);
        sViewsWithIds.put(R.id.icon_title_clear, 14);
        sViewsWithIds.put(R.id.textSubmit, 15);
    }
    @NonNull
    private final com.nordeza.bijiben.ui.zuowen.FloatOnKeyboardLayout mboundView0;

    /**
     * The array size of 16 is the root slot plus the 15 ids in sViewsWithIds, so adding an id
     * needs both a new table entry and a larger count here.
     */
    public ActivityZwContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityZwContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, since onFieldChange has nothing to watch; each cast
        // must match the view's real class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (com.nordeza.bijiben.ui.zuowen.FloatOnKeyboardLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the dirty flag and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock so the binding pass and hasPendingBindings
        // see a consistent value; requestRebind runs only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, because invalidateAll
            // always leaves bit 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id gets true back.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the flags to 0, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_plb_detail that locates its fifteen named views once and keeps
 * only a dirty flag afterwards. The public constructor has mapBindings collect the root and the
 * views in sViewsWithIds into a sixteen-slot array. The private one passes the slots to the base
 * class in field order, clears the root's tag and records itself on the root. invalidateAll then
 * asks for a rebind, and executeBindings only resets the flag, since the layout binds no variables
 * or expressions.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;

public class ActivityPlbDetailBindingImpl extends ActivityPlbDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array. Slot 0 is taken by the root, so slots 1 to 15
        // give the count of 16 passed to mapBindings.
        sViewsWithIds.put(R.id.imageBack, 1);
        sViewsWithIds.put(R.id.textSpeedList, 2);
        sViewsWithIds.put(R.id.viewBlock, 3);
        sViewsWithIds.put(R.id.imageMedalBottom, 4);
        sViewsWithIds.put(R.id.textMedalNum, 5);
        sViewsWithIds.put(R.id.imageMedal, 6);
        sViewsWithIds.put(R.id.dsvMedalDetail, 7);
        sViewsWithIds.put(R.id.text_plb_title, 8);
        sViewsWithIds.put(R.id.text_level_name, 9);
        sViewsWithIds.put(R.id.text_level, 10);
        sViewsWithIds.put(R.id.text_plb_info, 11);
        sViewsWithIds.put(R.id.text_plb_check, 12);
        sViewsWithIds.put(R.id.text_plb_time, 13);
        sViewsWithIds.put(R.id.textPassTips, 14);
        sViewsWithIds.put(R.id.textShare, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlbDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPlbDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7], the view with id dsvMedalDetail, goes first because the field order starts
        // there. bindings[3], viewBlock, goes last as a plain View.
        super(bindingComponent, root, 0
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removing the layout tag and setting this binding as the root tag lets a later lookup on
        // the root return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

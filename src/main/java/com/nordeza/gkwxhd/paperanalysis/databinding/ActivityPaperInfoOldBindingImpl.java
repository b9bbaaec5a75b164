/*
 * Connects the views of activity_paper_info_old to the fields of ActivityPaperInfoOldBinding and
 * tracks whether a rebind is pending. The static table maps each view id to a slot in the array
 * that mapBindings fills from the inflated root. The private constructor casts each slot to the
 * type of the matching base field. The layout has no variables, includes or observed fields, so
 * one dirty bit is the whole state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.R;

/**
 * Concrete binding for activity_paper_info_old. The layout declares no variables, so binding only
 * keeps the dirty flags.
 */
public class ActivityPaperInfoOldBindingImpl extends ActivityPaperInfoOldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 29, in the same order as the base constructor's
        // parameters. Slot 0 holds the root, which is why mapBindings is asked for 30 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addTipLayout, 1);
        sViewsWithIds.put(R.id.clPaper, 2);
        sViewsWithIds.put(R.id.constContent, 3);
        sViewsWithIds.put(R.id.constRight, 4);
        sViewsWithIds.put(R.id.flPaper, 5);
        sViewsWithIds.put(R.id.frameAdd, 6);
        // Example: the view with id gameView lands in slot 7 and is cast to GameView. A slot
        // holding a view of another class fails with ClassCastException.
        sViewsWithIds.put(R.id.gameView, 7);
        sViewsWithIds.put(R.id.imageAdd, 8);
        sViewsWithIds.put(R.id.imgTip, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.ivPaper, 11);
        sViewsWithIds.put(R.id.ivRightBg, 12);
        sViewsWithIds.put(R.id.linearNext, 13);
        sViewsWithIds.put(R.id.linearPagerBottom, 14);
        sViewsWithIds.put(R.id.paperLayout, 15);
        sViewsWithIds.put(R.id.rvKnowledge, 16);
        sViewsWithIds.put(R.id.scaleAdd, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.text1, 19);
        sViewsWithIds.put(R.id.textAddCancel, 20);
        sViewsWithIds.put(R.id.textNextPager, 21);
        sViewsWithIds.put(R.id.textPaperTips, 22);
        sViewsWithIds.put(R.id.textPrePager, 23);
        sViewsWithIds.put(R.id.textTip, 24);
        sViewsWithIds.put(R.id.tvGrade, 25);
        sViewsWithIds.put(R.id.tvStep, 26);
        sViewsWithIds.put(R.id.viewLeft, 27);
        sViewsWithIds.put(R.id.viewRight, 28);
        sViewsWithIds.put(R.id.wrongTip, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaperInfoOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object array from the inflated root before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPaperInfoOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange answers false for
        // any id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.nordeza.gkwxhd.paperanalysis.views.GameView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            );
        // Slot 0 is the layout's root, kept as a LinearLayout; the cast fails if the root is
        // another view type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stands for this binding. The all-ones starting value is replaced here,
                // and requestRebind then asks for one rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts, since the layout includes no other bindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to the views, so clearing the flag is
            // the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

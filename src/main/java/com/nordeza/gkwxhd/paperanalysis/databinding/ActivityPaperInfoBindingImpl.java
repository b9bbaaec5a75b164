/*
 * Concrete binding for activity_paper_info that locates all the views with ids in one pass over
 * the inflated tree and hands them to ActivityPaperInfoBinding's constructor. The static table
 * gives each view id a slot number, mapBindings fills an array by those slots, and the private
 * constructor casts each slot to its field's type. The class binds no variables or observables, so
 * the rebind cycle only moves a dirty-flag word: construction marks it dirty and requests a
 * rebind, and executeBindings clears it.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.R;

public class ActivityPaperInfoBindingImpl extends ActivityPaperInfoBinding  {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root
        // view, so the 51 ids take slots 1 through 51 and the array needs 52 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constContent, 1);
        sViewsWithIds.put(R.id.clPaper, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.paperLayout, 4);
        sViewsWithIds.put(R.id.ivPaper, 5);
        sViewsWithIds.put(R.id.flPaper, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.imageAdd, 8);
        sViewsWithIds.put(R.id.scaleAdd, 9);
        sViewsWithIds.put(R.id.frameAdd, 10);
        sViewsWithIds.put(R.id.gameView, 11);
        sViewsWithIds.put(R.id.addTipLayout, 12);
        sViewsWithIds.put(R.id.textAddCancel, 13);
        sViewsWithIds.put(R.id.viewLeft, 14);
        sViewsWithIds.put(R.id.viewRight, 15);
        sViewsWithIds.put(R.id.text_share, 16);
        sViewsWithIds.put(R.id.img_type_layout, 17);
        sViewsWithIds.put(R.id.img_source, 18);
        sViewsWithIds.put(R.id.img_rtr, 19);
        sViewsWithIds.put(R.id.img_word, 20);
        sViewsWithIds.put(R.id.ivBack, 21);
        sViewsWithIds.put(R.id.constRight, 22);
        sViewsWithIds.put(R.id.ivRightBg, 23);
        sViewsWithIds.put(R.id.tvGrade, 24);
        sViewsWithIds.put(R.id.edit_layout, 25);
        sViewsWithIds.put(R.id.tvSubject, 26);
        sViewsWithIds.put(R.id.editGrade, 27);
        sViewsWithIds.put(R.id.tvStep, 28);
        sViewsWithIds.put(R.id.wrongTip, 29);
        sViewsWithIds.put(R.id.imgTip, 30);
        sViewsWithIds.put(R.id.textTip, 31);
        sViewsWithIds.put(R.id.rv_layout, 32);
        sViewsWithIds.put(R.id.text1, 33);
        sViewsWithIds.put(R.id.rvKnowledge, 34);
        sViewsWithIds.put(R.id.wrongLayout, 35);
        sViewsWithIds.put(R.id.wrongNum, 36);
        sViewsWithIds.put(R.id.submitBtn, 37);
        sViewsWithIds.put(R.id.wrongLayout1, 38);
        sViewsWithIds.put(R.id.wrongLayout2, 39);
        sViewsWithIds.put(R.id.wrongNum1, 40);
        sViewsWithIds.put(R.id.reviewBtn, 41);
        sViewsWithIds.put(R.id.knowledgeLayout, 42);
        sViewsWithIds.put(R.id.reviewLayout, 43);
        sViewsWithIds.put(R.id.knowledge_tip, 44);
        sViewsWithIds.put(R.id.knowledgeNum1, 45);
        sViewsWithIds.put(R.id.knowledgeBtn, 46);
        sViewsWithIds.put(R.id.linearNext, 47);
        sViewsWithIds.put(R.id.textPaperTips, 48);
        sViewsWithIds.put(R.id.linearPagerBottom, 49);
        sViewsWithIds.put(R.id.textPrePager, 50);
        sViewsWithIds.put(R.id.textNextPager, 51);
    }
    /**
     * The root LinearLayout taken from slot 0; the parent class exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaperInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 52 views indexed by
        // the slots in sViewsWithIds, which the private constructor then distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityPaperInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so each one reads the slot
        // its id was given above. For example, addTipLayout comes first and reads bindings[12]
        // because R.id.addTipLayout was put at 12, while constContent, the third argument, reads
        // slot 1. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (com.nordeza.gkwxhd.paperanalysis.views.GameView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root view was inflated with; setRootTag then records this binding on
        // root so it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this keeps reads and writes of mDirtyFlags consistent between the thread
        // that requests a rebind and the one that executes it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, because the flags start
            // with all bits set and invalidateAll leaves them at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The class declares no variable fields, so the id and value are not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flags are reset; no view is written, because no expression is bound to
        // any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

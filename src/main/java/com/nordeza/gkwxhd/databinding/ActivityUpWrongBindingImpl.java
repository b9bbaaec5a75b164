/*
 * Fills ActivityUpWrongBinding from one walk over the inflated activity_up_wrong tree, and keeps
 * its three nested layout bindings in step with the outer binding. mapBindings places each found
 * view or nested binding into a 35-slot array: sIncludes describes the nested layouts, and
 * sViewsWithIds maps views found by id. The private constructor then casts those slots into the
 * parent's fields. No variables are stored, so rebinding has no expressions of its own.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * three nested bindings, while mDirtyFlags records what is owed.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUpWrongBindingImpl extends ActivityUpWrongBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the slot count also passed to mapBindings below. Slots 0-8 appear in neither table
        // and are located by tag. Slots 9-11 hold nested bindings, and slots 12-34 hold views
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The view in slot 1 (mboundView1) contains the include of layout_up_wrong_content_top,
        // whose binding lands in slot 9 and becomes includeContentTop.
        sIncludes.setIncludes(1, 
            new String[] {"layout_up_wrong_content_top"},
            new int[] {9},
            new int[] {com.nordeza.gkwxhd.R.layout.layout_up_wrong_content_top});
        // The FrameLayout in slot 2 contains two includes. Their bindings land in slots 10 and 11,
        // in the order of the name array, and become layoutChild and layoutPoint.
        sIncludes.setIncludes(2, 
            new String[] {"fragment_screen_child", "layout_knowledge_point_list"},
            new int[] {10, 11},
            new int[] {com.nordeza.gkwxhd.R.layout.fragment_screen_child,
                com.nordeza.gkwxhd.R.layout.layout_knowledge_point_list});
        // Maps each view id to the slot its view fills. For example, R.id.btn_ocr goes to slot 16,
        // which the constructor casts into btnOcr.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_source, 12);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_source_tip, 13);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.img_source, 14);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.img_source_clear, 15);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.btn_ocr, 16);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.upload_content_topic_web, 17);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.upload_content_parse_web, 18);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_answer, 19);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_answer_tip, 20);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.img_answer, 21);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.img_answer_clear, 22);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.view_from, 23);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.layout_right, 24);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.icon_back, 25);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_type, 26);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_season, 27);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_subject, 28);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.rl_zhishidian, 29);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_zhishidian_label, 30);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_zhishidian, 31);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.iv_zhishidian_arrow, 32);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.tv_subject_tip, 33);
        sViewsWithIds.put(com.nordeza.gkwxhd.R.id.btn_commit, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * mboundView3 is built from slot 6, mboundView4 from slot 7 and mboundView5 from slot 8. Each
     * is null when mapBindings left that slot empty.
     */
    @Nullable
    private final com.nordeza.common.databinding.LayoutArrowBinding mboundView3;
    @Nullable
    private final com.nordeza.common.databinding.LayoutArrowBinding mboundView4;
    @Nullable
    private final com.nordeza.common.databinding.LayoutArrowBinding mboundView5;

    /**
     * Entry point used after inflation: mapBindings walks root once, fills a 35-element array
     * using the tables above, and hands that array to the private constructor.
     */
    public ActivityUpWrongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityUpWrongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observer ids 0-2, matching the three cases in onFieldChange.
        // Slots 3, 4 and 5 become rlType, rlSeason and rlSubject.
        super(bindingComponent, root, 3
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[34]
            , (com.pichs.common.widget.roundview.XRoundTextView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.nordeza.gkwxhd.databinding.LayoutUpWrongContentTopBinding) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (com.pichs.common.widget.roundview.XRoundFrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.nordeza.gkwxhd.databinding.FragmentScreenChildBinding) bindings[10]
            , (com.nordeza.gkwxhd.databinding.LayoutKnowledgePointListBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (com.pichs.common.widget.roundview.XRoundFrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.nordeza.gkwxhd.ui.weigit.ProgressWebView) bindings[18]
            , (com.nordeza.gkwxhd.ui.weigit.ProgressWebView) bindings[17]
            , (android.view.View) bindings[23]
            );
        // Marks this binding as the container of each nested binding, so a rebind they request is
        // routed through this binding.
        setContainedBinding(this.includeContentTop);
        setContainedBinding(this.layoutChild);
        setContainedBinding(this.layoutPoint);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified this view during mapBindings, since the view is now held
        // directly in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // A LayoutArrowBinding is bound only when mapBindings found a view for slot 6; otherwise
        // the field stays null.
        this.mboundView3 = bindings[6] != null ? com.nordeza.common.databinding.LayoutArrowBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView4 = bindings[7] != null ? com.nordeza.common.databinding.LayoutArrowBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView5 = bindings[8] != null ? com.nordeza.common.databinding.LayoutArrowBinding.bind((android.view.View) bindings[8]) : null;
        // Applies the same tag clearing to the three RelativeLayouts that the parent constructor
        // took from slots 4, 5 and 3.
        this.rlSeason.setTag(null);
        this.rlSubject.setTag(null);
        this.rlType.setTag(null);
        // Stores this binding on root, so it can later be found from the view.
        setRootTag(root);
        // Starts with a pending rebind: the flags go from all ones to 0x8, and a rebind is
        // scheduled.
        invalidateAll();
    }

    /**
     * Sets only flag 3 (0x8) and discards any child bits, then invalidates each nested binding.
     * requestRebind schedules executeBindings rather than running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeContentTop.invalidateAll();
        layoutChild.invalidateAll();
        layoutPoint.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any nested binding owes work. It checks, in order, its own
     * flags, then includeContentTop, layoutChild and layoutPoint, and stops at the first hit. The
     * lock covers only mDirtyFlags, so the nested checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContentTop.hasPendingBindings()) {
            return true;
        }
        if (layoutChild.hasPendingBindings()) {
            return true;
        }
        if (layoutPoint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the lifecycle owner down, so each nested binding uses the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeContentTop.setLifecycleOwner(lifecycleOwner);
        layoutChild.setLifecycleOwner(lifecycleOwner);
        layoutPoint.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed object localFieldId to the handler for its nested binding: 0
     * is includeContentTop, 1 is layoutPoint and 2 is layoutChild. Any other id returns false, so
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContentTop((com.nordeza.gkwxhd.databinding.LayoutUpWrongContentTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPoint((com.nordeza.gkwxhd.databinding.LayoutKnowledgePointListBinding) object, fieldId);
            case 2 :
                return onChangeLayoutChild((com.nordeza.gkwxhd.databinding.FragmentScreenChildBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0 counts. It sets bit 0x1 and returns true, so a rebind
     * follows; for example, flags of 0x0 become 0x1 and hasPendingBindings turns true.
     */
    private boolean onChangeIncludeContentTop(com.nordeza.gkwxhd.databinding.LayoutUpWrongContentTopBinding IncludeContentTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same fieldId 0 rule with bit 0x2 for layoutPoint; if 0x1 is already set, the
     * flags become 0x3.
     */
    private boolean onChangeLayoutPoint(com.nordeza.gkwxhd.databinding.LayoutKnowledgePointListBinding LayoutPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule with bit 0x4 for layoutChild, set under the same lock.
     */
    private boolean onChangeLayoutChild(com.nordeza.gkwxhd.databinding.FragmentScreenChildBinding LayoutChild, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag first, then runs the pending bindings of the nested bindings in the order
     * includeContentTop, layoutChild, layoutPoint. A bit set by a change after this point
     * therefore survives into the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeContentTop);
        executeBindingsOn(layoutChild);
        executeBindingsOn(layoutPoint);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContentTop
        flag 1 (0x2L): layoutPoint
        flag 2 (0x4L): layoutChild
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_tingxie. A static table gives each view id a slot number,
 * mapBindings walks the inflated tree once to fill an array of 47 slots, and the private
 * constructor casts those slots into the superclass fields, with slot 0 holding the root
 * LinearLayout. The layout has no variables or observable fields, so the only binding state is the
 * mDirtyFlags mask. invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without touching any view.
 */
package com.nordeza.tingxie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.tingxie.R;

public class ActivityTingxieBindingImpl extends ActivityTingxieBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 through 46; slot 0 is kept for the root view, which is why the array has
        // 46 + 1 = 47 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txJzvd, 1);
        sViewsWithIds.put(R.id.fm_back, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tv_dictionary, 4);
        sViewsWithIds.put(R.id.tv_dictionary_dic, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.con, 7);
        sViewsWithIds.put(R.id.tvLabelTime, 8);
        sViewsWithIds.put(R.id.chUseTime, 9);
        sViewsWithIds.put(R.id.tvNumTotal, 10);
        sViewsWithIds.put(R.id.consHearing, 11);
        sViewsWithIds.put(R.id.textRandom, 12);
        sViewsWithIds.put(R.id.cp_progress, 13);
        sViewsWithIds.put(R.id.iv_next, 14);
        sViewsWithIds.put(R.id.iv_last, 15);
        sViewsWithIds.put(R.id.tvCheckHearing, 16);
        sViewsWithIds.put(R.id.ll_order, 17);
        sViewsWithIds.put(R.id.tvPlayLogic, 18);
        sViewsWithIds.put(R.id.imageAuto, 19);
        sViewsWithIds.put(R.id.ll_chinese_switch, 20);
        sViewsWithIds.put(R.id.image_chinese_switch, 21);
        sViewsWithIds.put(R.id.flPinyin, 22);
        sViewsWithIds.put(R.id.recyclerPinyin, 23);
        sViewsWithIds.put(R.id.tvCheckPinyin, 24);
        sViewsWithIds.put(R.id.leftBottom, 25);
        sViewsWithIds.put(R.id.ll_number, 26);
        sViewsWithIds.put(R.id.tvNumbers, 27);
        sViewsWithIds.put(R.id.ll_time, 28);
        sViewsWithIds.put(R.id.tvTimes, 29);
        sViewsWithIds.put(R.id.con_dic, 30);
        sViewsWithIds.put(R.id.recycler_dic, 31);
        sViewsWithIds.put(R.id.top, 32);
        sViewsWithIds.put(R.id.pen, 33);
        sViewsWithIds.put(R.id.textPen, 34);
        sViewsWithIds.put(R.id.hand, 35);
        sViewsWithIds.put(R.id.textHand, 36);
        sViewsWithIds.put(R.id.card, 37);
        sViewsWithIds.put(R.id.textCard, 38);
        sViewsWithIds.put(R.id.photo, 39);
        sViewsWithIds.put(R.id.textPhoto, 40);
        sViewsWithIds.put(R.id.list, 41);
        sViewsWithIds.put(R.id.textList, 42);
        sViewsWithIds.put(R.id.vpContent, 43);
        sViewsWithIds.put(R.id.testImage, 44);
        sViewsWithIds.put(R.id.rl_right, 45);
        sViewsWithIds.put(R.id.tv_tingxie, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTingxieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 must stay greater than the largest slot number (46); a new view with an id needs a
        // new slot number and a count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityTingxieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index comes from the table above; for example card is R.id.card, slot 37, so
        // bindings[37] is cast to FrameLayout for the first field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.Chronometer) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.nordeza.tingxie.weight.CircularMusicProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[3]
            , (com.nordeza.tingxie.jzutil.TingxieJzvdStd) bindings[1]
            , (android.view.View) bindings[6]
            , (com.nordeza.common.widget.NoViewPager) bindings[43]
            );
        // Slot 0 is the layout's root, which has no id entry in the table; its view tag is reset
        // to null after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that looking up the binding for that root later
        // returns this instance.
        setRootTag(root);
        // Marks the binding dirty during construction, so a bind pass is pending before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else can become dirty; this replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so no id is stored; the method returns true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind pass; there are no expressions to push into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

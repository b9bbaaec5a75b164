/*
 * Concrete binding for activity_pen_record: it finds each view that has an id in a single pass,
 * passes them to the base constructor and keeps the dirty-flag bookkeeping that the data binding
 * library drives. Construction goes through mapBindings, which fills a 45-slot array from the
 * id-to-slot table built in the static block; slot 0 holds the root ConstraintLayout. No variables
 * or observed fields are bound, so a rebind only clears the flag. invalidateAll sets the flag,
 * requestRebind schedules executeBindings, and executeBindings resets it.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class ActivityPenRecordBindingImpl extends ActivityPenRecordBinding {

    /**
     * Null tells mapBindings that no included layouts need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 1 to 44 are each used exactly once,
     * and a slot number has to stay in step with the index read in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_div, 1);
        sViewsWithIds.put(R.id.full_draw, 2);
        sViewsWithIds.put(R.id.linear_timer, 3);
        sViewsWithIds.put(R.id.image_timer, 4);
        sViewsWithIds.put(R.id.text_timer, 5);
        sViewsWithIds.put(R.id.jz_draw_video, 6);
        sViewsWithIds.put(R.id.const_end, 7);
        sViewsWithIds.put(R.id.frame_top, 8);
        sViewsWithIds.put(R.id.image_setting, 9);
        sViewsWithIds.put(R.id.image_close, 10);
        sViewsWithIds.put(R.id.const_func, 11);
        sViewsWithIds.put(R.id.image_sr_sound, 12);
        sViewsWithIds.put(R.id.image_sr_camera, 13);
        sViewsWithIds.put(R.id.linear_switch, 14);
        sViewsWithIds.put(R.id.image_start, 15);
        sViewsWithIds.put(R.id.image_switch, 16);
        sViewsWithIds.put(R.id.image_stop, 17);
        sViewsWithIds.put(R.id.frame_sr_cuxi, 18);
        sViewsWithIds.put(R.id.image_sr_cuxi, 19);
        sViewsWithIds.put(R.id.frame_sr_color, 20);
        sViewsWithIds.put(R.id.image_sr_color, 21);
        sViewsWithIds.put(R.id.image_sr_withdraw, 22);
        sViewsWithIds.put(R.id.image_sr_clear, 23);
        sViewsWithIds.put(R.id.image_sr_img, 24);
        sViewsWithIds.put(R.id.image_sr_cha, 25);
        sViewsWithIds.put(R.id.const_over, 26);
        sViewsWithIds.put(R.id.textOver, 27);
        sViewsWithIds.put(R.id.textSumTime, 28);
        sViewsWithIds.put(R.id.textPreview, 29);
        sViewsWithIds.put(R.id.textShareYuanyuzhou, 30);
        sViewsWithIds.put(R.id.textSaveAndUpload, 31);
        sViewsWithIds.put(R.id.textBack, 32);
        sViewsWithIds.put(R.id.frame_preview, 33);
        sViewsWithIds.put(R.id.textStopPreview, 34);
        sViewsWithIds.put(R.id.preFloat, 35);
        sViewsWithIds.put(R.id.previewView, 36);
        sViewsWithIds.put(R.id.image_zoom, 37);
        sViewsWithIds.put(R.id.image_check, 38);
        sViewsWithIds.put(R.id.frame_full, 39);
        sViewsWithIds.put(R.id.image_full_zoom, 40);
        sViewsWithIds.put(R.id.image_full_check, 41);
        sViewsWithIds.put(R.id.linear_countdown, 42);
        sViewsWithIds.put(R.id.text_countdown, 43);
        sViewsWithIds.put(R.id.text_close, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 45 is the slot count: the root in slot 0 plus the 44 views with ids. It must exceed the
     * largest slot in sViewsWithIds.
     */
    public ActivityPenRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast from the slot its id maps to. For example, constEnd comes from
     * bindings[7] because R.id.const_end maps to 7, and textTimer comes from bindings[5] through
     * R.id.text_timer. The 0 tracks no observable fields, which matches onFieldChange always
     * returning false.
     */
    private ActivityPenRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (com.nordeza.common.draw.FullDraw) bindings[2]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (com.nordeza.bijiben.weight.PenJzvdStd) bindings[6]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.nordeza.common.widget.FloatViewGroup) bindings[35]
            , (androidx.camera.view.PreviewView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (com.nordeza.bijiben.weight.record.TimerTextView) bindings[5]
            );
        // Slot 0 is the layout root, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root, so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind, which clears the flag and
        // changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write takes the same lock as the reads in hasPendingBindings and executeBindings, so
        // flag updates from different threads do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings runs, because mDirtyFlags
     * starts with every bit set and invalidateAll then sets bit 0.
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
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so clearing the flag is the whole rebind; views keep
     * whatever state code set on them directly.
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

/*
 * Concrete binding for popup_konwledge_point_setting that finds eleven views and tracks a single
 * dirty flag, without binding data to any view. Construction maps the root and ten id-tagged views
 * into an eleven-slot array and reorders those slots into the parent's constructor. It then marks
 * the binding dirty and requests a rebind. executeBindings only resets the flag, which
 * hasPendingBindings reads. Every read and write of the flag shown here happens under the instance
 * lock.
 */
package com.nordeza.bijiben.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public class PopupKonwledgePointSettingBindingImpl extends PopupKonwledgePointSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the view order in the layout, with slot 0 reserved for the root. The
        // highest slot is 10, which is why 11 is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameSubject, 1);
        sViewsWithIds.put(R.id.textSubjectName, 2);
        sViewsWithIds.put(R.id.imageArrow, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.textInfo, 5);
        sViewsWithIds.put(R.id.iv_popup_deleted, 6);
        sViewsWithIds.put(R.id.recyclerChange, 7);
        sViewsWithIds.put(R.id.llEmpty, 8);
        sViewsWithIds.put(R.id.pointProgress, 9);
        sViewsWithIds.put(R.id.textOk, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupKonwledgePointSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills each registered id's slot, for
        // example R.id.textOk in slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopupKonwledgePointSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match the parent's alphabetical parameters. frameSubject is slot 1,
        // imageArrow 3, ivPopupDeleted 6, llEmpty 8, pointProgress 9, recyclerChange 7, textInfo
        // 5, textOk 10, textSubjectName 2 and textTitle 4. Editing this list and the id table
        // together keeps them consistent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then record this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the requested rebind runs against fully built
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // No variable is stored; any id and value are accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of this reset, so the views keep whatever state callers
            // give them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Resolves the fragment_tingxie_hand view tree for its abstract parent. mapBindings fills an
 * eleven-slot array in one walk, with slot 0 holding the root LinearLayout, and the private
 * constructor casts each slot into the parent's fields. The root is then tagged with this binding
 * and marked dirty. The layout has no variables or observed fields, so executeBindings only clears
 * the flag and never writes to a view.
 */
package com.nordeza.tingxie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordeza.tingxie.R;

public class FragmentTingxieHandBindingImpl extends FragmentTingxieHandBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes read in the constructor. For example, frameDraw at 2
        // is cast to FrameLayout and passed second, while drawTxhf at 3 is cast to
        // DrawTingxieHandFView and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerTingxieHand, 1);
        sViewsWithIds.put(R.id.frameDraw, 2);
        sViewsWithIds.put(R.id.drawTxhf, 3);
        sViewsWithIds.put(R.id.imageDraw, 4);
        sViewsWithIds.put(R.id.progressNext, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.lastEmpty, 7);
        sViewsWithIds.put(R.id.nextEmpty, 8);
        sViewsWithIds.put(R.id.rewrite, 9);
        sViewsWithIds.put(R.id.submit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTingxieHandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids in sViewsWithIds, so adding an id needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTingxieHandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordeza.tingxie.weight.DrawTingxieHandFView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full rebind. requestRebind asks the base
                // class to run executeBindings later.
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

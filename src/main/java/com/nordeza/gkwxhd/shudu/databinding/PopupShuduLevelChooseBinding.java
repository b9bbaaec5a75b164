/*
 * Binds the level-choice popup layout to typed references for its root and four required child
 * views. Both inflate methods end in bind, and callers can also pass bind a root they inflated
 * elsewhere. bind returns an instance only when every required ID is found, so no public field is
 * ever null. The references are fixed at construction and the class holds no other state.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

/**
 * 选择等级
 */
public final class PopupShuduLevelChooseBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(). bind casts the root itself to ConstraintLayout,
     * so a root of another class fails with ClassCastException, and only after all four child
     * lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XRoundConstraintLayout clBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private PopupShuduLevelChooseBinding(@NonNull ConstraintLayout rootView, @NonNull XRoundConstraintLayout clBg,
            @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduLevelChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a container, and
        // the caller must place getRoot() into a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduLevelChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // attach is done below by hand. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_shudu_level_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduLevelChooseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before the result is tested, so a break leaves id naming
        // the first missing view in check order. If cl_bg is found but iv_close is not, the thrown
        // message ends with the resource name for iv_close, of the form package:id/iv_close.
        missingId:
        {
            XRoundConstraintLayout clBg = (XRoundConstraintLayout) rootView.findViewById(id = R.id.cl_bg);
            if (clBg == null) {
                break missingId;
            }

            AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id = R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopupShuduLevelChooseBinding((ConstraintLayout) rootView, clBg, ivClose, recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

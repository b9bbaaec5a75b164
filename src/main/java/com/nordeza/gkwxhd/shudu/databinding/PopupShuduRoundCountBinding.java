/*
 * Binds the round-count popup layout to typed references for its ConstraintLayout root and its
 * single required image view, either by inflating the layout or by binding a root the caller
 * already has.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;

/**
 * Instances come only from bind, which throws unless iv_round_count is present, so ivRoundCount is
 * never null.
 */
public final class PopupShuduRoundCountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRoundCount;

    private PopupShuduRoundCountBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivRoundCount) {
        this.rootView = rootView;
        this.ivRoundCount = ivRoundCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduRoundCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduRoundCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_shudu_round_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduRoundCountBinding bind(@NonNull View rootView) {
        // With only one required view a single check is enough. A missing iv_round_count throws
        // NullPointerException whose message ends with that ID's package:id/iv_round_count name.
        int id = R.id.iv_round_count;
        AppCompatImageView ivRoundCount = (AppCompatImageView) rootView.findViewById(id);
        if (ivRoundCount == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PopupShuduRoundCountBinding((ConstraintLayout) rootView, ivRoundCount);
    }
}

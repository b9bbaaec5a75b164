/*
 * Binds the challenge history popup screen: a RecyclerView with a no-data image and text under a
 * ConstraintLayout root. Both inflate overloads build the tree from its layout and hand the root
 * to bind, which checks the three children in a fixed order. The object is created only when all
 * three exist; otherwise a NullPointerException carries the resource name of the first missing
 * one.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopfragmentIdiomsRankChallengeHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required alongside tvRankNoData; bind fails if either is absent, so both empty-state views
     * must stay in the layout.
     */
    @NonNull
    public final AppCompatImageView ivRankNoData;

    /**
     * This class sets no adapter or layout manager on the list; the caller must provide both
     * before rows show.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRankNoData;

    private PopfragmentIdiomsRankChallengeHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivRankNoData, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvRankNoData) {
        this.rootView = rootView;
        this.ivRankNoData = ivRankNoData;
        this.recyclerView = recyclerView;
        this.tvRankNoData = tvRankNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-based layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false sizes the root for that parent yet returns the root
        // itself, which is the view bind needs.
        View root = inflater.inflate(R.layout.popfragment_idioms_rank_challenge_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeHistoryBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_rank_no_data;
            AppCompatImageView ivRankNoData = rootView.findViewById(id);
            if (ivRankNoData == null) {
                break missingId;
            }

            // Reached only if iv_rank_no_data was found; if the list is missing, id now names
            // recycler_view for the error below.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_rank_no_data;
            TextView tvRankNoData = rootView.findViewById(id);
            if (tvRankNoData == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only at this point, after all three lookups
            // pass.
            return new PopfragmentIdiomsRankChallengeHistoryBinding((ConstraintLayout) rootView,
                    ivRankNoData, recyclerView, tvRankNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

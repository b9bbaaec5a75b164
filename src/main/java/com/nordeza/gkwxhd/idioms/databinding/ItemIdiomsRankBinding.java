/*
 * Binds one rank list row holding a crown icon, crown text, name, time and a text named tvTouxian,
 * all looked up under a ConstraintLayout root. Both inflate overloads funnel into bind, so a row
 * built either way goes through the same lookup and failure rule. The fields are final and set
 * once in the private constructor, so a caller who needs a fresh row must inflate or bind again
 * rather than swap views in.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class ItemIdiomsRankBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrower ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCrown;

    @NonNull
    public final AppCompatTextView tvCrown;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTouxian;

    private ItemIdiomsRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCrown, @NonNull AppCompatTextView tvCrown,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView tvTouxian) {
        this.rootView = rootView;
        this.ivCrown = ivCrown;
        this.tvCrown = tvCrown;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTouxian = tvTouxian;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdiomsRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the inflated root gets no parent-based layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdiomsRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps the return value as the
        // layout root. Inflating with attach true would return the parent instead, and bind would
        // then search the wrong view.
        View root = inflater.inflate(R.layout.item_idioms_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdiomsRankBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in a fixed order: if both tv_crown and tv_time are absent, only tv_crown
            // is reported, because the first break ends the block.
            id = R.id.iv_crown;
            AppCompatImageView ivCrown = rootView.findViewById(id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.tv_crown;
            AppCompatTextView tvCrown = rootView.findViewById(id);
            if (tvCrown == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_touxian;
            AppCompatTextView tvTouxian = rootView.findViewById(id);
            if (tvTouxian == null) {
                break missingId;
            }

            // The cast happens only after every child is found, so a root of the wrong type is
            // reported after any missing-child error, not before it.
            return new ItemIdiomsRankBinding((ConstraintLayout) rootView, ivCrown, tvCrown, tvName,
                    tvTime, tvTouxian);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one difficulty option row: a check icon, a title text of library type XTextView and a line
 * view under a ConstraintLayout root. inflate builds the row from its layout and, when asked,
 * attaches it to the given parent. Both paths then call bind, which looks up the three children in
 * order and either returns the filled object or throws naming the first missing one.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XTextView;

public final class ItemPopupGameDifficultySelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required, like every field here: bind throws rather than leaving it null, so callers never
     * need a null check.
     */
    @NonNull
    public final AppCompatImageView ivChecked;

    @NonNull
    public final XTextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemPopupGameDifficultySelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivChecked, @NonNull XTextView tvTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupGameDifficultySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupGameDifficultySelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_game_difficulty_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupGameDifficultySelectBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_checked;
            AppCompatImageView ivChecked = rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_title;
            XTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Typed as a plain View, so any view class with this id passes.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemPopupGameDifficultySelectBinding((ConstraintLayout) rootView, ivChecked,
                    tvTitle, viewLine);
        }
        // id holds the id of the lookup that failed, for example R.id.view_line when the icon and
        // title were found but the line was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

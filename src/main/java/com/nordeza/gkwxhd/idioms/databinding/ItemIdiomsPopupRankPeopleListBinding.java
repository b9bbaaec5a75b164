/*
 * Binds one rank-popup person row: it inflates the row's layout, finds the avatar image and name
 * text under a root that is itself the constraint layout, and exposes them as final fields.
 * Callers use one of the inflate methods or call bind on a view they already hold. Both paths end
 * in bind, which either builds the object or throws naming the first missing child.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.roundview.XRoundImageView;
import com.pichs.common.widget.view.XConstraintLayout;

public final class ItemIdiomsPopupRankPeopleListBinding implements ViewBinding {
    @NonNull
    private final XConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root view itself rather than
     * searching for a child with this field's id.
     */
    @NonNull
    public final XConstraintLayout clRoot;

    @NonNull
    public final XRoundImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private ItemIdiomsPopupRankPeopleListBinding(@NonNull XConstraintLayout rootView,
            @NonNull XConstraintLayout clRoot, @NonNull XRoundImageView ivAvatar,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public XConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdiomsPopupRankPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdiomsPopupRankPeopleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params sized for that parent, but attaching
        // is left to the next step. A true attachToParent with a null parent fails with a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_idioms_popup_rank_people_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdiomsPopupRankPeopleListBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        XConstraintLayout clRoot = (XConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.iv_avatar;
            XRoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemIdiomsPopupRankPeopleListBinding((XConstraintLayout) rootView, clRoot,
                    ivAvatar, tvName);
        }
        // id still holds the last id tried, so if the avatar is found but tv_name is not, the
        // message names tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

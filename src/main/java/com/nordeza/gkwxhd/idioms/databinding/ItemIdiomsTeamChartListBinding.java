/*
 * Binds one team chart row: a ConstraintLayout root that also serves as clRoot, a card layout for
 * the team, a decor image, a plain view used as a line, and score and team texts. inflate creates
 * the row from its layout and optionally attaches it to a parent before passing it to bind. bind
 * checks the five children in a fixed order and either returns a fully filled object or throws
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class ItemIdiomsTeamChartListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView; bind assigns it from a cast of the root, not from a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final XCardConstraintLayout clTeam;

    @NonNull
    public final AppCompatImageView ivDecor;

    /**
     * Typed as a plain View, so any view class carrying the line_yellow id satisfies the lookup in
     * bind.
     */
    @NonNull
    public final View lineYellow;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTeam;

    private ItemIdiomsTeamChartListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull XCardConstraintLayout clTeam,
            @NonNull AppCompatImageView ivDecor, @NonNull View lineYellow,
            @NonNull TextView tvScore, @NonNull TextView tvTeam) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.clTeam = clTeam;
        this.ivDecor = ivDecor;
        this.lineYellow = lineYellow;
        this.tvScore = tvScore;
        this.tvTeam = tvTeam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdiomsTeamChartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdiomsTeamChartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params. The root is attached, if at all, by the
        // addView call below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_idioms_team_chart_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdiomsTeamChartListBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.cl_team;
            XCardConstraintLayout clTeam = rootView.findViewById(id);
            if (clTeam == null) {
                break missingId;
            }

            id = R.id.iv_decor;
            AppCompatImageView ivDecor = rootView.findViewById(id);
            if (ivDecor == null) {
                break missingId;
            }

            id = R.id.line_yellow;
            View lineYellow = rootView.findViewById(id);
            if (lineYellow == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_team;
            TextView tvTeam = rootView.findViewById(id);
            if (tvTeam == null) {
                break missingId;
            }

            // rootView and clRoot both receive the same view, cast once here and once above.
            return new ItemIdiomsTeamChartListBinding((ConstraintLayout) rootView, clRoot, clTeam,
                    ivDecor, lineYellow, tvScore, tvTeam);
        }
        // For example, with cl_team and iv_decor present but line_yellow absent, id equals
        // R.id.line_yellow here and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

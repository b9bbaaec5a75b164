/*
 * Binds one history list row holding a team chart view, a guideline, an icon, top and bottom line
 * views and a month text under a ConstraintLayout root. Callers get an instance from either
 * inflate overload, which builds the row from its layout, or from bind on an existing view. bind
 * requires all six children and returns the object only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id that came back empty.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.view.IdiomsRankTeamChart;

public final class ItemPopfragmentRankHistoryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's own chart view, so the view with the chart id must be that class or the
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final IdiomsRankTeamChart chart;

    /**
     * A ConstraintLayout helper that is bound and required like any other child, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView tvMonth;

    private ItemPopfragmentRankHistoryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull IdiomsRankTeamChart chart, @NonNull Guideline guideline,
            @NonNull AppCompatImageView ivIcon, @NonNull View lineBottom, @NonNull View lineTop,
            @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.chart = chart;
        this.guideline = guideline;
        this.ivIcon = ivIcon;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.tvMonth = tvMonth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopfragmentRankHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopfragmentRankHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the row root; attaching, when
        // asked, happens on the next lines.
        View root = inflater.inflate(R.layout.item_popfragment_rank_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopfragmentRankHistoryListBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The order of these checks decides which id is reported: chart is checked first, so a
            // row missing both chart and tv_month reports chart.
            id = R.id.chart;
            IdiomsRankTeamChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = rootView.findViewById(id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast to ConstraintLayout throws
            // if the layout root is another type.
            return new ItemPopfragmentRankHistoryListBinding((ConstraintLayout) rootView, chart,
                    guideline, ivIcon, lineBottom, lineTop, tvMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the current-challenge rank popup screen: a team chart, a toolbar layout, a no-data image
 * and text, a reset image, a RecyclerView and two title texts, all under a ConstraintLayout root.
 * Callers obtain it through either inflate overload, which builds the view tree from its layout,
 * or through bind on a view tree they already have. bind looks up all eight children in order and
 * returns the object only if each is found, so every public field is non-null once construction
 * returns.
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
import com.nordeza.gkwxhd.idioms.view.IdiomsRankTeamChart;

public final class PopfragmentIdiomsRankChallengeCurrentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IdiomsRankTeamChart chart;

    @NonNull
    public final ConstraintLayout clRankToolBar;

    /**
     * The no-data image and text are required alongside recyclerView, so a layout that drops
     * either empty-state view fails in bind.
     */
    @NonNull
    public final AppCompatImageView ivRankNoData;

    @NonNull
    public final AppCompatImageView ivRankReset;

    /**
     * This class sets no adapter or layout manager on the list; the caller must attach both before
     * rows appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRankNoData;

    @NonNull
    public final TextView tvRankTitle;

    @NonNull
    public final TextView tvRankTitleDesc;

    private PopfragmentIdiomsRankChallengeCurrentBinding(@NonNull ConstraintLayout rootView,
            @NonNull IdiomsRankTeamChart chart, @NonNull ConstraintLayout clRankToolBar,
            @NonNull AppCompatImageView ivRankNoData, @NonNull AppCompatImageView ivRankReset,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvRankNoData,
            @NonNull TextView tvRankTitle, @NonNull TextView tvRankTitleDesc) {
        this.rootView = rootView;
        this.chart = chart;
        this.clRankToolBar = clRankToolBar;
        this.ivRankNoData = ivRankNoData;
        this.ivRankReset = ivRankReset;
        this.recyclerView = recyclerView;
        this.tvRankNoData = tvRankNoData;
        this.tvRankTitle = tvRankTitle;
        this.tvRankTitleDesc = tvRankTitleDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeCurrentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeCurrentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned root is the popup's own layout, not the parent. A true
        // attachToParent with a null parent throws at addView below.
        View root = inflater.inflate(R.layout.popfragment_idioms_rank_challenge_current, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopfragmentIdiomsRankChallengeCurrentBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Checked first, so a layout lacking both chart and tv_rank_title_desc reports chart.
            id = R.id.chart;
            IdiomsRankTeamChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.cl_rank_tool_bar;
            ConstraintLayout clRankToolBar = rootView.findViewById(id);
            if (clRankToolBar == null) {
                break missingId;
            }

            id = R.id.iv_rank_no_data;
            AppCompatImageView ivRankNoData = rootView.findViewById(id);
            if (ivRankNoData == null) {
                break missingId;
            }

            id = R.id.iv_rank_reset;
            AppCompatImageView ivRankReset = rootView.findViewById(id);
            if (ivRankReset == null) {
                break missingId;
            }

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

            id = R.id.tv_rank_title;
            TextView tvRankTitle = rootView.findViewById(id);
            if (tvRankTitle == null) {
                break missingId;
            }

            id = R.id.tv_rank_title_desc;
            TextView tvRankTitleDesc = rootView.findViewById(id);
            if (tvRankTitleDesc == null) {
                break missingId;
            }

            // The root cast happens only here, after all eight lookups succeed. A wrong root type
            // therefore gives a ClassCastException rather than the missing-view message.
            return new PopfragmentIdiomsRankChallengeCurrentBinding((ConstraintLayout) rootView, chart,
                    clRankToolBar, ivRankNoData, ivRankReset, recyclerView, tvRankNoData, tvRankTitle,
                    tvRankTitleDesc);
        }
        // getResourceName yields the full package:type/entry name for the failed id, which the
        // message below appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

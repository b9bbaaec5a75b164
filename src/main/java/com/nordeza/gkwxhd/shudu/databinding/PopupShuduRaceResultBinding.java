/*
 * Binds the race-result popup layout to typed references for its root and five required child
 * views. Either inflate method ends in bind, which checks the five IDs in a fixed order and throws
 * NullPointerException on the first that is absent. Every public field of a returned instance is
 * therefore non-null.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;

/**
 * 竞速模式结果
 */
public final class PopupShuduRaceResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout pagContainer;

    @NonNull
    public final AppCompatTextView tvBackHome;

    /**
     * Typed as plain TextView, so bind accepts any TextView subclass under tv_rank. tvRankTips and
     * tvTime below are held the same way.
     */
    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvRankTips;

    @NonNull
    public final TextView tvTime;

    private PopupShuduRaceResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout pagContainer, @NonNull AppCompatTextView tvBackHome,
            @NonNull TextView tvRank, @NonNull TextView tvRankTips, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.pagContainer = pagContainer;
        this.tvBackHome = tvBackHome;
        this.tvRank = tvRank;
        this.tvRankTips = tvRankTips;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduRaceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduRaceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout params. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_shudu_race_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduRaceResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup writes its ID into id first, so when one returns null the break carries
        // that ID out. With pag_container present but tv_back_home absent, the thrown message
        // names tv_back_home.
        missingId:
        {
            FrameLayout pagContainer = (FrameLayout) rootView.findViewById(id = R.id.pag_container);
            if (pagContainer == null) {
                break missingId;
            }

            AppCompatTextView tvBackHome = (AppCompatTextView) rootView.findViewById(id = R.id.tv_back_home);
            if (tvBackHome == null) {
                break missingId;
            }

            TextView tvRank = (TextView) rootView.findViewById(id = R.id.tv_rank);
            if (tvRank == null) {
                break missingId;
            }

            TextView tvRankTips = (TextView) rootView.findViewById(id = R.id.tv_rank_tips);
            if (tvRankTips == null) {
                break missingId;
            }

            TextView tvTime = (TextView) rootView.findViewById(id = R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed, so a root
            // of another class throws ClassCastException here.
            return new PopupShuduRaceResultBinding((ConstraintLayout) rootView, pagContainer, tvBackHome, tvRank,
                    tvRankTips, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

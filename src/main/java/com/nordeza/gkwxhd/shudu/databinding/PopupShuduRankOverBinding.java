/*
 * Binds the rank-over popup layout to typed references for its root and seven required child
 * views: an XRoundConstraintLayout, an image view and five text views. Both inflate methods end in
 * bind, which checks the seven IDs in a fixed order and throws on the first missing one. Callers
 * therefore get either a full instance or a NullPointerException naming the absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

/**
 * 排行结束
 */
public final class PopupShuduRankOverBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(). bind casts the root to ConstraintLayout only after
     * all seven child lookups pass, so a root of another class fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XRoundConstraintLayout clBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvLookRank;

    @NonNull
    public final AppCompatTextView tvOver;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTodayRank;

    @NonNull
    public final AppCompatTextView tvTodayTime;

    private PopupShuduRankOverBinding(@NonNull ConstraintLayout rootView,
            @NonNull XRoundConstraintLayout clBg, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvLookRank, @NonNull AppCompatTextView tvOver,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTodayRank,
            @NonNull AppCompatTextView tvTodayTime) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.ivClose = ivClose;
        this.tvLookRank = tvLookRank;
        this.tvOver = tvOver;
        this.tvTitle = tvTitle;
        this.tvTodayRank = tvTodayRank;
        this.tvTodayTime = tvTodayTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduRankOverBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no container layout params until the caller
        // places getRoot() into a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduRankOverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout params, and the
        // attach is done by addView below, which throws NullPointerException if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.popup_shudu_rank_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduRankOverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each findViewById call assigns its ID to id, so on a null result the break exits with id
        // naming that view.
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

            // A view found under an ID but of a class other than the cast type throws
            // ClassCastException rather than taking the missing-view path.
            AppCompatTextView tvLookRank = (AppCompatTextView) rootView.findViewById(id = R.id.tv_look_rank);
            if (tvLookRank == null) {
                break missingId;
            }

            AppCompatTextView tvOver = (AppCompatTextView) rootView.findViewById(id = R.id.tv_over);
            if (tvOver == null) {
                break missingId;
            }

            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            AppCompatTextView tvTodayRank = (AppCompatTextView) rootView.findViewById(id = R.id.tv_today_rank);
            if (tvTodayRank == null) {
                break missingId;
            }

            AppCompatTextView tvTodayTime = (AppCompatTextView) rootView.findViewById(id = R.id.tv_today_time);
            if (tvTodayTime == null) {
                break missingId;
            }

            return new PopupShuduRankOverBinding((ConstraintLayout) rootView, clBg, ivClose, tvLookRank, tvOver,
                    tvTitle, tvTodayRank, tvTodayTime);
        }
        // Worked case: if cl_bg, iv_close and tv_look_rank are found but tv_over is not, id holds
        // R.id.tv_over here. The message then reads Missing required view with ID: followed by its
        // package:id/tv_over name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the rank-pk popup layout to typed references for its root and fourteen required child
 * views. These are two XCardConstraintLayout containers, two guidelines, three plain views, three
 * XCardTextView items, an image view, an XCardLinearLayout, a text view and a ViewPager2. Either
 * inflate method, or a root supplied by the caller, ends in bind, which checks the fourteen IDs in
 * a fixed order and returns only when all are found. A missing ID stops binding with a
 * NullPointerException naming that ID, so a returned instance never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.cardview.XCardTextView;

/**
 * 排行榜
 */
public final class PopupShuduRankPkBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(). bind casts the root to ConstraintLayout after the
     * fourteen child lookups, so any other root class throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XCardConstraintLayout clContent;

    @NonNull
    public final XCardConstraintLayout clTabs;

    /**
     * Guidelines are found by ID and cast like any other child, so the view under guideline33 must
     * be a Guideline or bind fails.
     */
    @NonNull
    public final Guideline guideline33;

    @NonNull
    public final Guideline guideline66;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Held as a plain View because bind does no cast for line_33, so a view of any class under
     * that ID is accepted. line66 and viewLineHide work the same way.
     */
    @NonNull
    public final View line33;

    @NonNull
    public final View line66;

    @NonNull
    public final XCardLinearLayout llRank;

    @NonNull
    public final XCardTextView tvLevel4;

    @NonNull
    public final XCardTextView tvLevel6;

    @NonNull
    public final XCardTextView tvLevel9;

    @NonNull
    public final AppCompatTextView tvRank;

    @NonNull
    public final View viewLineHide;

    @NonNull
    public final ViewPager2 viewPager2;

    private PopupShuduRankPkBinding(@NonNull ConstraintLayout rootView,
            @NonNull XCardConstraintLayout clContent, @NonNull XCardConstraintLayout clTabs,
            @NonNull Guideline guideline33, @NonNull Guideline guideline66,
            @NonNull AppCompatImageView ivArrow, @NonNull View line33, @NonNull View line66,
            @NonNull XCardLinearLayout llRank, @NonNull XCardTextView tvLevel4,
            @NonNull XCardTextView tvLevel6, @NonNull XCardTextView tvLevel9,
            @NonNull AppCompatTextView tvRank, @NonNull View viewLineHide,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTabs = clTabs;
        this.guideline33 = guideline33;
        this.guideline66 = guideline66;
        this.ivArrow = ivArrow;
        this.line33 = line33;
        this.line66 = line66;
        this.llRank = llRank;
        this.tvLevel4 = tvLevel4;
        this.tvLevel6 = tvLevel6;
        this.tvLevel9 = tvLevel9;
        this.tvRank = tvRank;
        this.viewLineHide = viewLineHide;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduRankPkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is left without container layout params until
        // the caller adds getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduRankPkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only supplies layout params and addView below
        // does the attach. That call throws NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.popup_shudu_rank_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduRankPkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block is the shared exit for fourteen checks. Each lookup assigns its ID to
        // id first, so a break carries out the ID of the first view found missing, in the order
        // listed.
        missingId:
        {
            XCardConstraintLayout clContent = (XCardConstraintLayout) rootView.findViewById(id = R.id.cl_content);
            if (clContent == null) {
                break missingId;
            }

            XCardConstraintLayout clTabs = (XCardConstraintLayout) rootView.findViewById(id = R.id.cl_tabs);
            if (clTabs == null) {
                break missingId;
            }

            Guideline guideline33 = (Guideline) rootView.findViewById(id = R.id.guideline33);
            if (guideline33 == null) {
                break missingId;
            }

            Guideline guideline66 = (Guideline) rootView.findViewById(id = R.id.guideline66);
            if (guideline66 == null) {
                break missingId;
            }

            AppCompatImageView ivArrow = (AppCompatImageView) rootView.findViewById(id = R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            // There is no cast here, so unlike the casting lookups around it, this one can fail
            // only by returning null.
            View line33 = rootView.findViewById(id = R.id.line_33);
            if (line33 == null) {
                break missingId;
            }

            View line66 = rootView.findViewById(id = R.id.line_66);
            if (line66 == null) {
                break missingId;
            }

            XCardLinearLayout llRank = (XCardLinearLayout) rootView.findViewById(id = R.id.ll_rank);
            if (llRank == null) {
                break missingId;
            }

            XCardTextView tvLevel4 = (XCardTextView) rootView.findViewById(id = R.id.tv_level_4);
            if (tvLevel4 == null) {
                break missingId;
            }

            XCardTextView tvLevel6 = (XCardTextView) rootView.findViewById(id = R.id.tv_level_6);
            if (tvLevel6 == null) {
                break missingId;
            }

            XCardTextView tvLevel9 = (XCardTextView) rootView.findViewById(id = R.id.tv_level_9);
            if (tvLevel9 == null) {
                break missingId;
            }

            AppCompatTextView tvRank = (AppCompatTextView) rootView.findViewById(id = R.id.tv_rank);
            if (tvRank == null) {
                break missingId;
            }

            View viewLineHide = rootView.findViewById(id = R.id.view_line_hide);
            if (viewLineHide == null) {
                break missingId;
            }

            ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id = R.id.view_pager2);
            if (viewPager2 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views; arguments follow the
            // constructor's parameter order.
            return new PopupShuduRankPkBinding((ConstraintLayout) rootView, clContent, clTabs, guideline33, guideline66,
                    ivArrow, line33, line66, llRank, tvLevel4, tvLevel6, tvLevel9, tvRank, viewLineHide, viewPager2);
        }
        // Worked case: if every ID through tv_level_6 is found but tv_level_9 is not, id holds
        // R.id.tv_level_9 and the message ends with its package:id/tv_level_9 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

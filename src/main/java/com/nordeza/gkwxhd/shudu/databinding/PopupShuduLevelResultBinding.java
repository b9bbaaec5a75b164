/*
 * Binds the level-result popup layout to typed references for its root and thirteen required child
 * views, among them an XProgressBar, a RecyclerView, two FrameLayout containers and a set of text
 * views. Either inflate method, or a root supplied by the caller, ends in bind. bind checks the
 * thirteen IDs one by one in a fixed order and throws on the first that is absent, so a returned
 * instance holds all of them. Callers then fill the views through the public final fields.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

/**
 * 升级结果
 */
public final class PopupShuduLevelResultBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(). It is stored as a ConstraintLayout because bind casts
     * the root to that class, which throws ClassCastException for any other root, and only after
     * all thirteen child lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XRoundConstraintLayout clFrame;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final FrameLayout pagContainer;

    @NonNull
    public final FrameLayout pagPlaceholder;

    /**
     * Typed as XProgressBar, so bind throws ClassCastException if the view under progress_bar is
     * of a class that is not XProgressBar or a subclass of it.
     */
    @NonNull
    public final XProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvCurrentGrade;

    @NonNull
    public final AppCompatTextView tvMoreThan;

    @NonNull
    public final AppCompatTextView tvNextGrade;

    @NonNull
    public final AppCompatTextView tvNextLevel;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvUpLevelSuccess;

    private PopupShuduLevelResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull XRoundConstraintLayout clFrame, @NonNull AppCompatImageView ivHome,
            @NonNull FrameLayout pagContainer, @NonNull FrameLayout pagPlaceholder,
            @NonNull XProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvCurrentGrade, @NonNull AppCompatTextView tvMoreThan,
            @NonNull AppCompatTextView tvNextGrade, @NonNull AppCompatTextView tvNextLevel,
            @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView tvUpLevelSuccess) {
        this.rootView = rootView;
        this.clFrame = clFrame;
        this.ivHome = ivHome;
        this.pagContainer = pagContainer;
        this.pagPlaceholder = pagPlaceholder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvCurrentGrade = tvCurrentGrade;
        this.tvMoreThan = tvMoreThan;
        this.tvNextGrade = tvNextGrade;
        this.tvNextLevel = tvNextLevel;
        this.tvProgress = tvProgress;
        this.tvTime = tvTime;
        this.tvUpLevelSuccess = tvUpLevelSuccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShuduLevelResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against any container until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShuduLevelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; the parent, when given, only shapes layout params, and
        // addView below does the attach. Passing attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.popup_shudu_level_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShuduLevelResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block gives all thirteen failed lookups one shared exit. A break leaves the
        // block and falls through to the throw below, while full success returns from inside it
        // and never reaches that code.
        missingId:
        {
            // findViewById also matches rootView itself and takes the first match when an ID
            // repeats in the tree. The assignment inside the call keeps id current for the error
            // path.
            XRoundConstraintLayout clFrame = (XRoundConstraintLayout) rootView.findViewById(id = R.id.cl_frame);
            if (clFrame == null) {
                break missingId;
            }

            AppCompatImageView ivHome = (AppCompatImageView) rootView.findViewById(id = R.id.iv_home);
            if (ivHome == null) {
                break missingId;
            }

            FrameLayout pagContainer = (FrameLayout) rootView.findViewById(id = R.id.pag_container);
            if (pagContainer == null) {
                break missingId;
            }

            FrameLayout pagPlaceholder = (FrameLayout) rootView.findViewById(id = R.id.pag_placeholder);
            if (pagPlaceholder == null) {
                break missingId;
            }

            XProgressBar progressBar = (XProgressBar) rootView.findViewById(id = R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            AppCompatTextView tvCurrentGrade = (AppCompatTextView) rootView.findViewById(id = R.id.tv_current_grade);
            if (tvCurrentGrade == null) {
                break missingId;
            }

            AppCompatTextView tvMoreThan = (AppCompatTextView) rootView.findViewById(id = R.id.tv_more_than);
            if (tvMoreThan == null) {
                break missingId;
            }

            AppCompatTextView tvNextGrade = (AppCompatTextView) rootView.findViewById(id = R.id.tv_next_grade);
            if (tvNextGrade == null) {
                break missingId;
            }

            AppCompatTextView tvNextLevel = (AppCompatTextView) rootView.findViewById(id = R.id.tv_next_level);
            if (tvNextLevel == null) {
                break missingId;
            }

            AppCompatTextView tvProgress = (AppCompatTextView) rootView.findViewById(id = R.id.tv_progress);
            if (tvProgress == null) {
                break missingId;
            }

            AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id = R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            AppCompatTextView tvUpLevelSuccess = (AppCompatTextView) rootView.findViewById(id = R.id.tv_up_level_success);
            if (tvUpLevelSuccess == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and all are non-null here
            // because each lookup above was checked.
            return new PopupShuduLevelResultBinding((ConstraintLayout) rootView, clFrame, ivHome, pagContainer,
                    pagPlaceholder, progressBar, recyclerView, tvCurrentGrade, tvMoreThan, tvNextGrade, tvNextLevel,
                    tvProgress, tvTime, tvUpLevelSuccess);
        }
        // id still holds the ID whose lookup failed. If, say, every view up to tv_time is found
        // but tv_up_level_success is not, the message names tv_up_level_success.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

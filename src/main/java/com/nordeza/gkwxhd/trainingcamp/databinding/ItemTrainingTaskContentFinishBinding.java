/*
 * Binds the item_training_task_content_finish layout to twenty-one typed fields covering
 * containers, a Guideline, image views, a RecyclerView and text views. It is the largest of these
 * holders. inflate creates the tree, and bind resolves every field by id beneath the root, in
 * declaration order, before building the holder with a single constructor call. A holder exists
 * only when all twenty-one ids resolve under a ConstraintLayout root; any one missing view makes
 * bind throw instead.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingTaskContentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final XCardConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views but draws nothing. It is
   * still required here, so removing it from the layout breaks bind even though nothing else in
   * this class uses it.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView ivCertificate;

  @NonNull
  public final AppCompatImageView ivExprCover;

  @NonNull
  public final AppCompatImageView ivExprIcon;

  @NonNull
  public final AppCompatImageView ivGraduationTag;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivQuestion;

  /**
   * Resolved from its own id, separate from ivQuestion. A view carries a single id, so the two
   * fields always refer to different views.
   */
  @NonNull
  public final AppCompatImageView ivQuestion1;

  /**
   * The id name recycler_view also appears in the start layout's holder. Lookups are confined to
   * each root, so the two bindings never pick up each other's list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCertContent;

  @NonNull
  public final TextView tvCertSchool;

  @NonNull
  public final TextView tvExprTitleTips;

  @NonNull
  public final XTextView tvReward;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final XTextView tvShare;

  @NonNull
  public final XTextView tvSignup;

  @NonNull
  public final TextView tvSignupTips;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way to get a holder is through bind. bind passes in views it has already
   * found under rootView and checked for null.
   */
  private ItemTrainingTaskContentFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull XCardConstraintLayout clReward,
      @NonNull ConstraintLayout clVideo, @NonNull Guideline guideLine,
      @NonNull AppCompatImageView ivCertificate, @NonNull AppCompatImageView ivExprCover,
      @NonNull AppCompatImageView ivExprIcon, @NonNull AppCompatImageView ivGraduationTag,
      @NonNull AppCompatImageView ivPlayIcon, @NonNull AppCompatImageView ivQuestion,
      @NonNull AppCompatImageView ivQuestion1, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCertContent, @NonNull TextView tvCertSchool,
      @NonNull TextView tvExprTitleTips, @NonNull XTextView tvReward,
      @NonNull TextView tvRewardTitle, @NonNull XTextView tvShare, @NonNull XTextView tvSignup,
      @NonNull TextView tvSignupTips, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.clReward = clReward;
    this.clVideo = clVideo;
    this.guideLine = guideLine;
    this.ivCertificate = ivCertificate;
    this.ivExprCover = ivExprCover;
    this.ivExprIcon = ivExprIcon;
    this.ivGraduationTag = ivGraduationTag;
    this.ivPlayIcon = ivPlayIcon;
    this.ivQuestion = ivQuestion;
    this.ivQuestion1 = ivQuestion1;
    this.recyclerView = recyclerView;
    this.tvCertContent = tvCertContent;
    this.tvCertSchool = tvCertSchool;
    this.tvExprTitleTips = tvExprTitleTips;
    this.tvReward = tvReward;
    this.tvRewardTitle = tvRewardTitle;
    this.tvShare = tvShare;
    this.tvSignup = tvSignup;
    this.tvSignupTips = tvSignupTips;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskContentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no container is touched, and the root gets no layout parameters
    // from its XML at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskContentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the root itself. addView follows only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_training_task_content_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskContentFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with every view present except tv_reward, the first fifteen lookups succeed and
    // id becomes R.id.tv_reward. The break then skips the remaining five lookups and the
    // constructor, and the exception reports that name.
    missingId: {
      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = rootView.findViewById(id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      XCardConstraintLayout clReward = rootView.findViewById(id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      AppCompatImageView ivCertificate = rootView.findViewById(id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.iv_expr_cover;
      AppCompatImageView ivExprCover = rootView.findViewById(id);
      if (ivExprCover == null) {
        break missingId;
      }

      id = R.id.iv_expr_icon;
      AppCompatImageView ivExprIcon = rootView.findViewById(id);
      if (ivExprIcon == null) {
        break missingId;
      }

      id = R.id.iv_graduation_tag;
      AppCompatImageView ivGraduationTag = rootView.findViewById(id);
      if (ivGraduationTag == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      AppCompatImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question1;
      AppCompatImageView ivQuestion1 = rootView.findViewById(id);
      if (ivQuestion1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cert_content;
      TextView tvCertContent = rootView.findViewById(id);
      if (tvCertContent == null) {
        break missingId;
      }

      id = R.id.tv_cert_school;
      TextView tvCertSchool = rootView.findViewById(id);
      if (tvCertSchool == null) {
        break missingId;
      }

      id = R.id.tv_expr_title_tips;
      TextView tvExprTitleTips = rootView.findViewById(id);
      if (tvExprTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      XTextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      XTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      XTextView tvSignup = rootView.findViewById(id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.tv_signup_tips;
      TextView tvSignupTips = rootView.findViewById(id);
      if (tvSignupTips == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The cast then requires rootView
      // itself to be a ConstraintLayout, and a different root type fails here with a
      // ClassCastException.
      return new ItemTrainingTaskContentFinishBinding((ConstraintLayout) rootView, clBottomLayout,
          clReward, clVideo, guideLine, ivCertificate, ivExprCover, ivExprIcon, ivGraduationTag,
          ivPlayIcon, ivQuestion, ivQuestion1, recyclerView, tvCertContent, tvCertSchool,
          tvExprTitleTips, tvReward, tvRewardTitle, tvShare, tvSignup, tvSignupTips, tvStatus);
    }
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers catching by type must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the wiki_rank_view layout, so callers can reach them
 * without repeated lookups. A caller either inflates that layout through one of the inflate
 * methods or hands an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id and passes them all to the private constructor. The resulting object keeps
 * only final references, so the views it holds are fixed for its lifetime. Any required id that
 * cannot be found stops construction with an exception naming that id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.player.GKAudio;
import com.nordeza.gkwxhd.wikiqa.R;
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyPlaceHolderView;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.pichs.common.widget.roundview.XRoundFrameLayout;
import com.pichs.common.widget.roundview.XRoundImageView;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;

public final class WikiRankViewBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, the type bind casts the root to; getRoot is the
   * only way it leaves the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor to the child bind found under
   * the matching id, so it is non-null in any instance bind returns.
   */
  @NonNull
  public final ScrollView backScroll;

  @NonNull
  public final XCardFrameLayout cardBack;

  @NonNull
  public final XCardFrameLayout cardFront;

  @NonNull
  public final XCheckBox cboxAutoRead;

  @NonNull
  public final XCheckBox cboxStudyMusic;

  @NonNull
  public final RecyclerView frontResultRecycler;

  @NonNull
  public final GKAudio gkaudio;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final XCardImageView ivBackPlay;

  @NonNull
  public final XRoundImageView ivFlipCardBack;

  @NonNull
  public final XRoundImageView ivFlipCardFront;

  @NonNull
  public final XImageView ivStartRecord;

  @NonNull
  public final XImageView ivStudyBack;

  @NonNull
  public final AppCompatImageView ivStudyBige;

  @NonNull
  public final AppCompatImageView ivStudyBlackboard;

  @NonNull
  public final XCardFrameLayout layoutMaskTime;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final XCardFrameLayout llBackContent;

  @NonNull
  public final XRoundFrameLayout llBackPlay;

  @NonNull
  public final XRoundFrameLayout llFlipCardBack;

  @NonNull
  public final XRoundFrameLayout llFlipCardFront;

  @NonNull
  public final WikiStudyPlaceHolderView placeholderLeft;

  @NonNull
  public final WikiStudyPlaceHolderView placeholderRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTv;

  @NonNull
  public final XRoundConstraintLayout roundBack;

  @NonNull
  public final XRoundConstraintLayout roundFront;

  @NonNull
  public final TextView tvBackDesc;

  @NonNull
  public final TextView tvBackQuestion;

  @NonNull
  public final TextView tvBackResult;

  @NonNull
  public final XRoundTextView tvCardNumber;

  @NonNull
  public final TextView tvDoneCount;

  @NonNull
  public final TextView tvErrorRate;

  @NonNull
  public final AppCompatTextView tvFrontQuestion;

  @NonNull
  public final TextView tvMaskTime;

  @NonNull
  public final XRoundTextView tvStudyEnd;

  @NonNull
  public final XRoundTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed bind's null check.
   * The parameters follow the same order as the lookups and the argument list in bind, so
   * reordering one side means changing the other too.
   */
  private WikiRankViewBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView backScroll,
      @NonNull XCardFrameLayout cardBack, @NonNull XCardFrameLayout cardFront,
      @NonNull XCheckBox cboxAutoRead, @NonNull XCheckBox cboxStudyMusic,
      @NonNull RecyclerView frontResultRecycler, @NonNull GKAudio gkaudio,
      @NonNull Guideline guideline, @NonNull XCardImageView ivBackPlay,
      @NonNull XRoundImageView ivFlipCardBack, @NonNull XRoundImageView ivFlipCardFront,
      @NonNull XImageView ivStartRecord, @NonNull XImageView ivStudyBack,
      @NonNull AppCompatImageView ivStudyBige, @NonNull AppCompatImageView ivStudyBlackboard,
      @NonNull XCardFrameLayout layoutMaskTime, @NonNull LinearLayout layoutTitle,
      @NonNull XCardFrameLayout llBackContent, @NonNull XRoundFrameLayout llBackPlay,
      @NonNull XRoundFrameLayout llFlipCardBack, @NonNull XRoundFrameLayout llFlipCardFront,
      @NonNull WikiStudyPlaceHolderView placeholderLeft,
      @NonNull WikiStudyPlaceHolderView placeholderRight, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarTv, @NonNull XRoundConstraintLayout roundBack,
      @NonNull XRoundConstraintLayout roundFront, @NonNull TextView tvBackDesc,
      @NonNull TextView tvBackQuestion, @NonNull TextView tvBackResult,
      @NonNull XRoundTextView tvCardNumber, @NonNull TextView tvDoneCount,
      @NonNull TextView tvErrorRate, @NonNull AppCompatTextView tvFrontQuestion,
      @NonNull TextView tvMaskTime, @NonNull XRoundTextView tvStudyEnd,
      @NonNull XRoundTextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backScroll = backScroll;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.cboxAutoRead = cboxAutoRead;
    this.cboxStudyMusic = cboxStudyMusic;
    this.frontResultRecycler = frontResultRecycler;
    this.gkaudio = gkaudio;
    this.guideline = guideline;
    this.ivBackPlay = ivBackPlay;
    this.ivFlipCardBack = ivFlipCardBack;
    this.ivFlipCardFront = ivFlipCardFront;
    this.ivStartRecord = ivStartRecord;
    this.ivStudyBack = ivStudyBack;
    this.ivStudyBige = ivStudyBige;
    this.ivStudyBlackboard = ivStudyBlackboard;
    this.layoutMaskTime = layoutMaskTime;
    this.layoutTitle = layoutTitle;
    this.llBackContent = llBackContent;
    this.llBackPlay = llBackPlay;
    this.llFlipCardBack = llFlipCardBack;
    this.llFlipCardFront = llFlipCardFront;
    this.placeholderLeft = placeholderLeft;
    this.placeholderRight = placeholderRight;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.roundBack = roundBack;
    this.roundFront = roundFront;
    this.tvBackDesc = tvBackDesc;
    this.tvBackQuestion = tvBackQuestion;
    this.tvBackResult = tvBackResult;
    this.tvCardNumber = tvCardNumber;
    this.tvDoneCount = tvDoneCount;
    this.tvErrorRate = tvErrorRate;
    this.tvFrontQuestion = tvFrontQuestion;
    this.tvMaskTime = tvMaskTime;
    this.tvStudyEnd = tvStudyEnd;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that bind received, so adding it to a view tree shows every view held in
   * the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container; the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static WikiRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static WikiRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. A non-null parent still supplies the layout params the root will be
    // measured with.
    View root = inflater.inflate(R.layout.wiki_rank_view, parent, false);
    // Attaching is a separate addView call, which appends the root as the parent's last child and
    // keeps the layout params the inflation generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView with findViewById, in the fixed order below, and
   * on success wraps them all in a new binding. The search covers rootView and its descendants. A
   * view that only contains this layout deeper down would still yield the children, but it would
   * fail the final cast to ConstraintLayout with a ClassCastException.
   */
  @NonNull
  public static WikiRankViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // lands on the error path, with id still set to the lookup that failed. Lookups stop at the
    // first miss, so if both card_back and tv_title are absent, the message names card_back only.
    missingId: {
      id = R.id.back_scroll;
      // findViewById is generic, so the result is cast to the local's declared type on assignment.
      // A view that has this id but is of another class fails here with ClassCastException, not
      // with the missing-id error.
      ScrollView backScroll = rootView.findViewById(id);
      if (backScroll == null) {
        break missingId;
      }

      id = R.id.card_back;
      XCardFrameLayout cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      XCardFrameLayout cardFront = rootView.findViewById(id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.cbox_auto_read;
      XCheckBox cboxAutoRead = rootView.findViewById(id);
      if (cboxAutoRead == null) {
        break missingId;
      }

      id = R.id.cbox_study_music;
      XCheckBox cboxStudyMusic = rootView.findViewById(id);
      if (cboxStudyMusic == null) {
        break missingId;
      }

      id = R.id.front_result_recycler;
      RecyclerView frontResultRecycler = rootView.findViewById(id);
      if (frontResultRecycler == null) {
        break missingId;
      }

      id = R.id.gkaudio;
      GKAudio gkaudio = rootView.findViewById(id);
      if (gkaudio == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back_play;
      XCardImageView ivBackPlay = rootView.findViewById(id);
      if (ivBackPlay == null) {
        break missingId;
      }

      id = R.id.iv_flip_card_back;
      XRoundImageView ivFlipCardBack = rootView.findViewById(id);
      if (ivFlipCardBack == null) {
        break missingId;
      }

      id = R.id.iv_flip_card_front;
      XRoundImageView ivFlipCardFront = rootView.findViewById(id);
      if (ivFlipCardFront == null) {
        break missingId;
      }

      id = R.id.iv_start_record;
      XImageView ivStartRecord = rootView.findViewById(id);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.iv_study_back;
      XImageView ivStudyBack = rootView.findViewById(id);
      if (ivStudyBack == null) {
        break missingId;
      }

      id = R.id.iv_study_bige;
      AppCompatImageView ivStudyBige = rootView.findViewById(id);
      if (ivStudyBige == null) {
        break missingId;
      }

      id = R.id.iv_study_blackboard;
      AppCompatImageView ivStudyBlackboard = rootView.findViewById(id);
      if (ivStudyBlackboard == null) {
        break missingId;
      }

      id = R.id.layout_mask_time;
      XCardFrameLayout layoutMaskTime = rootView.findViewById(id);
      if (layoutMaskTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_back_content;
      XCardFrameLayout llBackContent = rootView.findViewById(id);
      if (llBackContent == null) {
        break missingId;
      }

      id = R.id.ll_back_play;
      XRoundFrameLayout llBackPlay = rootView.findViewById(id);
      if (llBackPlay == null) {
        break missingId;
      }

      id = R.id.ll_flip_card_back;
      XRoundFrameLayout llFlipCardBack = rootView.findViewById(id);
      if (llFlipCardBack == null) {
        break missingId;
      }

      id = R.id.ll_flip_card_front;
      XRoundFrameLayout llFlipCardFront = rootView.findViewById(id);
      if (llFlipCardFront == null) {
        break missingId;
      }

      id = R.id.placeholder_left;
      WikiStudyPlaceHolderView placeholderLeft = rootView.findViewById(id);
      if (placeholderLeft == null) {
        break missingId;
      }

      id = R.id.placeholder_right;
      WikiStudyPlaceHolderView placeholderRight = rootView.findViewById(id);
      if (placeholderRight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv;
      TextView progressBarTv = rootView.findViewById(id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R.id.round_back;
      XRoundConstraintLayout roundBack = rootView.findViewById(id);
      if (roundBack == null) {
        break missingId;
      }

      id = R.id.round_front;
      XRoundConstraintLayout roundFront = rootView.findViewById(id);
      if (roundFront == null) {
        break missingId;
      }

      id = R.id.tv_back_desc;
      TextView tvBackDesc = rootView.findViewById(id);
      if (tvBackDesc == null) {
        break missingId;
      }

      id = R.id.tv_back_question;
      TextView tvBackQuestion = rootView.findViewById(id);
      if (tvBackQuestion == null) {
        break missingId;
      }

      id = R.id.tv_back_result;
      TextView tvBackResult = rootView.findViewById(id);
      if (tvBackResult == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      XRoundTextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_done_count;
      TextView tvDoneCount = rootView.findViewById(id);
      if (tvDoneCount == null) {
        break missingId;
      }

      id = R.id.tv_error_rate;
      TextView tvErrorRate = rootView.findViewById(id);
      if (tvErrorRate == null) {
        break missingId;
      }

      id = R.id.tv_front_question;
      AppCompatTextView tvFrontQuestion = rootView.findViewById(id);
      if (tvFrontQuestion == null) {
        break missingId;
      }

      id = R.id.tv_mask_time;
      TextView tvMaskTime = rootView.findViewById(id);
      if (tvMaskTime == null) {
        break missingId;
      }

      id = R.id.tv_study_end;
      XRoundTextView tvStudyEnd = rootView.findViewById(id);
      if (tvStudyEnd == null) {
        break missingId;
      }

      id = R.id.tv_time;
      XRoundTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameters: several neighbours share a type, for example cardBack and
      // cardFront are both XCardFrameLayout, and a swap between them would still compile.
      return new WikiRankViewBinding((ConstraintLayout) rootView, backScroll, cardBack, cardFront,
          cboxAutoRead, cboxStudyMusic, frontResultRecycler, gkaudio, guideline, ivBackPlay,
          ivFlipCardBack, ivFlipCardFront, ivStartRecord, ivStudyBack, ivStudyBige,
          ivStudyBlackboard, layoutMaskTime, layoutTitle, llBackContent, llBackPlay,
          llFlipCardBack, llFlipCardFront, placeholderLeft, placeholderRight, progressBar,
          progressBarTv, roundBack, roundFront, tvBackDesc, tvBackQuestion, tvBackResult,
          tvCardNumber, tvDoneCount, tvErrorRate, tvFrontQuestion, tvMaskTime, tvStudyEnd, tvTime,
          tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // points at the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; both
    // inflate overloads pass the exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

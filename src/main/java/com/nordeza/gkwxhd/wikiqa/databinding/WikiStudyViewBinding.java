/*
 * Binds the views of the wiki_study_view layout to typed fields, so callers reach its 31 child
 * views without searching the tree again. A caller either uses one of the inflate overloads, which
 * inflate the layout and pass the result to bind, or calls bind on a tree that is already
 * inflated. bind looks up every id in a fixed order. Only when all of them are found does it run
 * the private constructor, which stores each view once in a final field. getRoot then hands back
 * the ConstraintLayout at the top of that tree.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set once, so a binding stays tied to one inflated tree for its whole life.
 */
public final class WikiStudyViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it is given to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backScroll;

  /**
   * cardBack, cardFront and llBackContent share the XCardFrameLayout type. Swapping two of their
   * ids in bind would still compile and bind the wrong view, so only the id passed for each keeps
   * the pairing right.
   */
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

  /**
   * Looked up with R.id.gkaudio, the same constant WikiViewCardChooseBinding uses. Each binding
   * searches only below its own root.
   */
  @NonNull
  public final GKAudio gkaudio;

  /**
   * A ConstraintLayout Guideline, held like any other view. bind requires it as strictly as the
   * visible children.
   */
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
  public final XCardFrameLayout llBackContent;

  @NonNull
  public final XRoundFrameLayout llBackPlay;

  @NonNull
  public final XRoundFrameLayout llFlipCardBack;

  @NonNull
  public final XRoundFrameLayout llFlipCardFront;

  /**
   * placeholderLeft and placeholderRight share one view type, so only their ids tell them apart.
   */
  @NonNull
  public final WikiStudyPlaceHolderView placeholderLeft;

  @NonNull
  public final WikiStudyPlaceHolderView placeholderRight;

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
  public final XRoundTextView tvStudyEnd;

  /**
   * Receives every view after bind has checked it for null, in the same order as the field
   * declarations. Adding a view means adding a field, a parameter here, an assignment, a lookup in
   * bind and an argument in bind's constructor call, all in matching position.
   */
  private WikiStudyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView backScroll,
      @NonNull XCardFrameLayout cardBack, @NonNull XCardFrameLayout cardFront,
      @NonNull XCheckBox cboxAutoRead, @NonNull XCheckBox cboxStudyMusic,
      @NonNull RecyclerView frontResultRecycler, @NonNull GKAudio gkaudio,
      @NonNull Guideline guideline, @NonNull XCardImageView ivBackPlay,
      @NonNull XRoundImageView ivFlipCardBack, @NonNull XRoundImageView ivFlipCardFront,
      @NonNull XImageView ivStartRecord, @NonNull XImageView ivStudyBack,
      @NonNull AppCompatImageView ivStudyBige, @NonNull AppCompatImageView ivStudyBlackboard,
      @NonNull XCardFrameLayout llBackContent, @NonNull XRoundFrameLayout llBackPlay,
      @NonNull XRoundFrameLayout llFlipCardBack, @NonNull XRoundFrameLayout llFlipCardFront,
      @NonNull WikiStudyPlaceHolderView placeholderLeft,
      @NonNull WikiStudyPlaceHolderView placeholderRight,
      @NonNull XRoundConstraintLayout roundBack, @NonNull XRoundConstraintLayout roundFront,
      @NonNull TextView tvBackDesc, @NonNull TextView tvBackQuestion,
      @NonNull TextView tvBackResult, @NonNull XRoundTextView tvCardNumber,
      @NonNull TextView tvDoneCount, @NonNull TextView tvErrorRate,
      @NonNull AppCompatTextView tvFrontQuestion, @NonNull XRoundTextView tvStudyEnd) {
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
    this.llBackContent = llBackContent;
    this.llBackPlay = llBackPlay;
    this.llFlipCardBack = llFlipCardBack;
    this.llFlipCardFront = llFlipCardFront;
    this.placeholderLeft = placeholderLeft;
    this.placeholderRight = placeholderRight;
    this.roundBack = roundBack;
    this.roundFront = roundFront;
    this.tvBackDesc = tvBackDesc;
    this.tvBackQuestion = tvBackQuestion;
    this.tvBackResult = tvBackResult;
    this.tvCardNumber = tvCardNumber;
    this.tvDoneCount = tvDoneCount;
    this.tvErrorRate = tvErrorRate;
    this.tvFrontQuestion = tvFrontQuestion;
    this.tvStudyEnd = tvStudyEnd;
  }

  /**
   * Returns the ConstraintLayout that bind received, never the parent passed to inflate. When
   * attachToParent was false, the caller must attach this view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The layout_ attributes on the root element
   * therefore produce no layout params, and a caller adding the view to a container later must
   * supply them.
   */
  @NonNull
  public static WikiStudyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater builds layout params for the root from its layout_
   * attributes. attachToParent then decides whether the root is added to parent, and a true value
   * needs a non-null parent because parent.addView is called directly.
   */
  @NonNull
  public static WikiStudyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With true, the inflater would return parent instead of the new
    // root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.wiki_study_view, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose top is a ConstraintLayout holding all 31 ids. findViewById
   * searches rootView and its descendants, so the views may sit at any depth. The checks run in
   * declaration order and stop at the first missing id: with both card_front and tv_study_end
   * absent, only card_front is named in the exception.
   */
  @NonNull
  public static WikiStudyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The return inside this block is its only normal exit. Control reaches the lines after the
    // block only through a break.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the view that failed, not
      // an earlier one.
      id = R.id.back_scroll;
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
      // A view found under this id but of a different class fails with ClassCastException on
      // assignment. That failure bypasses the missing-id message.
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

      id = R.id.tv_study_end;
      XRoundTextView tvStudyEnd = rootView.findViewById(id);
      if (tvStudyEnd == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all 31 lookups have passed.
      return new WikiStudyViewBinding((ConstraintLayout) rootView, backScroll, cardBack, cardFront,
          cboxAutoRead, cboxStudyMusic, frontResultRecycler, gkaudio, guideline, ivBackPlay,
          ivFlipCardBack, ivFlipCardFront, ivStartRecord, ivStudyBack, ivStudyBige, ivStudyBlackboard,
          llBackContent, llBackPlay, llFlipCardBack, llFlipCardFront, placeholderLeft,
          placeholderRight, roundBack, roundFront, tvBackDesc, tvBackQuestion, tvBackResult,
          tvCardNumber, tvDoneCount, tvErrorRate, tvFrontQuestion, tvStudyEnd);
    }
    // getResourceName gives the package:type/entry form, so a failure on the first lookup yields a
    // name ending in id/back_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers catching that type also catch
    // this failure, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

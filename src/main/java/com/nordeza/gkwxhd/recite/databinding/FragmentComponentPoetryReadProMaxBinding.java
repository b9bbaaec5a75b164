/*
 * Wraps the poetry reading screen's inflated layout and holds a typed reference to each view that
 * screen's code uses. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. bind looks up every required view by id in a fixed order
 * and fails on the first one it cannot find. The score color include is not stored as a plain
 * view: bind hands it to IncludeChineseComponentScoreColorLayoutBinding, and this class keeps that
 * nested binding.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.view.LockableNestedScrollView;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XTextView;

/**
 * Instances exist only through bind, because the constructor is private. Reaching bind means every
 * field was found, so none is null.
 */
public final class FragmentComponentPoetryReadProMaxBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This is a nested binding, not a view. Its own getRoot gives the included XRoundLinearLayout.
   */
  @NonNull
  public final IncludeChineseComponentScoreColorLayoutBinding includeScoreColor;

  @NonNull
  public final AppCompatImageView ivExactModeChooseArrow;

  @NonNull
  public final LinearLayout llChoosePara;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final XTextView tvCancelChoosePara;

  @NonNull
  public final XTextView tvChooseAllPara;

  @NonNull
  public final XRoundTextView tvChoosePara;

  @NonNull
  public final XTextView tvChooseParaResult;

  @NonNull
  public final XRoundTextView tvConfirmChoosePara;

  @NonNull
  public final XRoundTextView tvExactModeChoose;

  @NonNull
  public final XCardTextView tvReadAgain;

  @NonNull
  public final XCardTextView tvReciteTipOne;

  @NonNull
  public final XRoundTextView tvResetChoosePara;

  @NonNull
  public final XCardImageView tvResetContent;

  @NonNull
  public final XCardTextView tvStart;

  @NonNull
  public final XRoundTextView tvStartTips;

  @NonNull
  public final XCardTextView tvStop;

  private FragmentComponentPoetryReadProMaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull IncludeChineseComponentScoreColorLayoutBinding includeScoreColor,
      @NonNull AppCompatImageView ivExactModeChooseArrow, @NonNull LinearLayout llChoosePara,
      @NonNull LinearLayout llContent, @NonNull LockableNestedScrollView scrollView,
      @NonNull XTextView tvCancelChoosePara, @NonNull XTextView tvChooseAllPara,
      @NonNull XRoundTextView tvChoosePara, @NonNull XTextView tvChooseParaResult,
      @NonNull XRoundTextView tvConfirmChoosePara, @NonNull XRoundTextView tvExactModeChoose,
      @NonNull XCardTextView tvReadAgain, @NonNull XCardTextView tvReciteTipOne,
      @NonNull XRoundTextView tvResetChoosePara, @NonNull XCardImageView tvResetContent,
      @NonNull XCardTextView tvStart, @NonNull XRoundTextView tvStartTips,
      @NonNull XCardTextView tvStop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.includeScoreColor = includeScoreColor;
    this.ivExactModeChooseArrow = ivExactModeChooseArrow;
    this.llChoosePara = llChoosePara;
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.tvCancelChoosePara = tvCancelChoosePara;
    this.tvChooseAllPara = tvChooseAllPara;
    this.tvChoosePara = tvChoosePara;
    this.tvChooseParaResult = tvChooseParaResult;
    this.tvConfirmChoosePara = tvConfirmChoosePara;
    this.tvExactModeChoose = tvExactModeChoose;
    this.tvReadAgain = tvReadAgain;
    this.tvReciteTipOne = tvReciteTipOne;
    this.tvResetChoosePara = tvResetChoosePara;
    this.tvResetContent = tvResetContent;
    this.tvStart = tvStart;
    this.tvStartTips = tvStartTips;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root has no parent-derived layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentComponentPoetryReadProMaxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComponentPoetryReadProMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets it use parent to build layout params without attaching
    // the root. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_component_poetry_read_pro_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants. The lookups run in the order of the
   * fields, and the first null stops the search.
   */
  @SuppressLint("MissingResourceType")
  @NonNull
  public static FragmentComponentPoetryReadProMaxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error below, with id
    // still set to the lookup that failed. For example, if ll_content is absent, the first four
    // lookups succeed, id becomes R.id.ll_content, and the break leaves every later id unchecked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_score_color;
      // The include is fetched as a plain View here. The nested bind then casts it to its own root
      // type, so a wrong type inside the include fails there rather than here.
      View includeScoreColor = rootView.findViewById(id);
      if (includeScoreColor == null) {
        break missingId;
      }
      IncludeChineseComponentScoreColorLayoutBinding binding_includeScoreColor = IncludeChineseComponentScoreColorLayoutBinding.bind(includeScoreColor);

      id = R.id.iv_exact_mode_choose_arrow;
      AppCompatImageView ivExactModeChooseArrow = rootView.findViewById(id);
      if (ivExactModeChooseArrow == null) {
        break missingId;
      }

      id = R.id.ll_choose_para;
      LinearLayout llChoosePara = rootView.findViewById(id);
      if (llChoosePara == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      LockableNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_choose_para;
      XTextView tvCancelChoosePara = rootView.findViewById(id);
      if (tvCancelChoosePara == null) {
        break missingId;
      }

      id = R.id.tv_choose_all_para;
      XTextView tvChooseAllPara = rootView.findViewById(id);
      if (tvChooseAllPara == null) {
        break missingId;
      }

      id = R.id.tv_choose_para;
      XRoundTextView tvChoosePara = rootView.findViewById(id);
      if (tvChoosePara == null) {
        break missingId;
      }

      id = R.id.tv_choose_para_result;
      XTextView tvChooseParaResult = rootView.findViewById(id);
      if (tvChooseParaResult == null) {
        break missingId;
      }

      id = R.id.tv_confirm_choose_para;
      XRoundTextView tvConfirmChoosePara = rootView.findViewById(id);
      if (tvConfirmChoosePara == null) {
        break missingId;
      }

      id = R.id.tv_exact_mode_choose;
      XRoundTextView tvExactModeChoose = rootView.findViewById(id);
      if (tvExactModeChoose == null) {
        break missingId;
      }

      id = R.id.tv_read_again;
      XCardTextView tvReadAgain = rootView.findViewById(id);
      if (tvReadAgain == null) {
        break missingId;
      }

      id = R.id.tv_recite_tip_one;
      XCardTextView tvReciteTipOne = rootView.findViewById(id);
      if (tvReciteTipOne == null) {
        break missingId;
      }

      id = R.id.tv_reset_choose_para;
      XRoundTextView tvResetChoosePara = rootView.findViewById(id);
      if (tvResetChoosePara == null) {
        break missingId;
      }

      id = R.id.tv_reset_content;
      XCardImageView tvResetContent = rootView.findViewById(id);
      if (tvResetContent == null) {
        break missingId;
      }

      id = R.id.tv_start;
      XCardTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_tips;
      XRoundTextView tvStartTips = rootView.findViewById(id);
      if (tvStartTips == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      XCardTextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all child ids were found.
      return new FragmentComponentPoetryReadProMaxBinding((ConstraintLayout) rootView, clContent,
          binding_includeScoreColor, ivExactModeChooseArrow, llChoosePara, llContent, scrollView,
          tvCancelChoosePara, tvChooseAllPara, tvChoosePara, tvChooseParaResult,
          tvConfirmChoosePara, tvExactModeChoose, tvReadAgain, tvReciteTipOne, tvResetChoosePara,
          tvResetContent, tvStart, tvStartTips, tvStop);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown it throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

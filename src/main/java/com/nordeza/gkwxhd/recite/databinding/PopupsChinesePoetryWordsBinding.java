/*
 * Binds the popups_chinese_poetry_words layout: two image views, an XCardButton, an
 * XRoundLinearLayout, five text views and a plain background View, all inside a ConstraintLayout
 * root. inflate builds that tree, and bind resolves the ten children by id, in field order, before
 * calling the private constructor. bind aborts with a NullPointerException on the first absent
 * child, so callers never receive a binding with an unset field. getRoot gives them the root to
 * show.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class PopupsChinesePoetryWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayAudio;

  /**
   * Declared as XCardButton, so the view with id iv_start must be of that class, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final XCardButton ivStart;

  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final XRoundLinearLayout llScore;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvPinyinTip;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTail;

  @NonNull
  public final TextView tvToneTip;

  /**
   * Plain View type, so bind accepts a view of any class under view_bg.
   */
  @NonNull
  public final View viewBg;

  private PopupsChinesePoetryWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayAudio, @NonNull XCardButton ivStart, @NonNull ImageView ivTone,
      @NonNull XRoundLinearLayout llScore, @NonNull TextView tvPinyin, @NonNull TextView tvPinyinTip,
      @NonNull TextView tvScore, @NonNull TextView tvScoreTail, @NonNull TextView tvToneTip,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivPlayAudio = ivPlayAudio;
    this.ivStart = ivStart;
    this.ivTone = ivTone;
    this.llScore = llScore;
    this.tvPinyin = tvPinyin;
    this.tvPinyinTip = tvPinyinTip;
    this.tvScore = tvScore;
    this.tvScoreTail = tvScoreTail;
    this.tvToneTip = tvToneTip;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChinesePoetryWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChinesePoetryWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the addView below does that, and
    // it needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popups_chinese_poetry_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChinesePoetryWordsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Ten lookups in fixed order; when several ids are missing only the earliest is reported, so
    // tv_pinyin would be named ahead of tv_score.
    missingId: {
      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_start;
      XCardButton ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_tone;
      ImageView ivTone = rootView.findViewById(id);
      if (ivTone == null) {
        break missingId;
      }

      id = R.id.ll_score;
      XRoundLinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_pinyin_tip;
      TextView tvPinyinTip = rootView.findViewById(id);
      if (tvPinyinTip == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_tail;
      TextView tvScoreTail = rootView.findViewById(id);
      if (tvScoreTail == null) {
        break missingId;
      }

      id = R.id.tv_tone_tip;
      TextView tvToneTip = rootView.findViewById(id);
      if (tvToneTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all ten views are found; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new PopupsChinesePoetryWordsBinding((ConstraintLayout) rootView, ivPlayAudio, ivStart,
          ivTone, llScore, tvPinyin, tvPinyinTip, tvScore, tvScoreTail, tvToneTip, viewBg);
    }
    // Turns the remembered id into its package:id/name string, so the NullPointerException message
    // ends in, for example, :id/ll_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

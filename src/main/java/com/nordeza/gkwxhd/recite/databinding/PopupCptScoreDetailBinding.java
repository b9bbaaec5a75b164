/*
 * Binds the popup_cpt_score_detail layout, which has one image view and three AppCompatTextView
 * fields inside a ConstraintLayout root. Either inflate overload produces the tree and passes it
 * to bind. bind resolves the four children by id in field order and hands them to the private
 * constructor. Any absent child stops binding with a NullPointerException that carries that view's
 * resource name.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class PopupCptScoreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvReadCount;

  @NonNull
  public final AppCompatTextView tvReadMaxDuan;

  @NonNull
  public final AppCompatTextView tvReadMaxScore;

  private PopupCptScoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvReadCount,
      @NonNull AppCompatTextView tvReadMaxDuan, @NonNull AppCompatTextView tvReadMaxScore) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvReadCount = tvReadCount;
    this.tvReadMaxDuan = tvReadMaxDuan;
    this.tvReadMaxScore = tvReadMaxScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without container layout
   * params.
   */
  @NonNull
  public static PopupCptScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCptScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_cpt_score_detail, parent, false);
    // With a null parent this call throws a NullPointerException, so attachToParent true needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCptScoreDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break lands on the throw after this block; the order iv_bg, tv_read_count,
    // tv_read_max_duan, tv_read_max_score decides which id is named when more than one is missing.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      AppCompatTextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_read_max_duan;
      AppCompatTextView tvReadMaxDuan = rootView.findViewById(id);
      if (tvReadMaxDuan == null) {
        break missingId;
      }

      id = R.id.tv_read_max_score;
      AppCompatTextView tvReadMaxScore = rootView.findViewById(id);
      if (tvReadMaxScore == null) {
        break missingId;
      }

      // All four lookups succeeded here; rootView must itself be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new PopupCptScoreDetailBinding((ConstraintLayout) rootView, ivBg, tvReadCount,
          tvReadMaxDuan, tvReadMaxScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

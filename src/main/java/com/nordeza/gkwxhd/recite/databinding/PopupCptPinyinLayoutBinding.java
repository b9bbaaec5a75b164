/*
 * Binds the popup_cpt_pinyin_layout tree to two typed fields, an XRoundTextView and an
 * AppCompatTextView, under a ConstraintLayout root. inflate builds the tree and can add it to a
 * parent, then bind looks up both children by id. bind either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupCptPinyinLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundTextView tvPinyin;

  @NonNull
  public final AppCompatTextView tvTitleTips;

  private PopupCptPinyinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundTextView tvPinyin, @NonNull AppCompatTextView tvTitleTips) {
    this.rootView = rootView;
    this.tvPinyin = tvPinyin;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCptPinyinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCptPinyinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_cpt_pinyin_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_pinyin is checked before tv_title_tips, so when both are absent the message names
   * tv_pinyin; the final cast also requires rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static PopupCptPinyinLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tv_pinyin;
      XRoundTextView tvPinyin = rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      AppCompatTextView tvTitleTips = rootView.findViewById(id);
      if (tvTitleTips == null) {
        break missingId;
      }

      return new PopupCptPinyinLayoutBinding((ConstraintLayout) rootView, tvPinyin, tvTitleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

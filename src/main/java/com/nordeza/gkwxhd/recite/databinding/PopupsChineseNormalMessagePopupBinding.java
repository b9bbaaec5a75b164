/*
 * Binds the popups_chinese_normal_message_popup layout, which has two XCardButton fields, an
 * XCheckBox, an ImageView, three text views and a Guideline, all under a ConstraintLayout root.
 * inflate produces the tree, and bind resolves the eight children by id before calling the private
 * constructor, so every field is set whenever a binding exists. A missing child makes bind throw a
 * NullPointerException that names it. getRoot hands back the root for display.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.checkbox.XCheckBox;

public final class PopupsChineseNormalMessagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardButton btnCancel;

  @NonNull
  public final XCardButton btnOk;

  @NonNull
  public final XCheckBox cboxNeverTips;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it, so a layout variant without guideline_bottom_60 fails to bind.
   */
  @NonNull
  public final Guideline guidelineBottom60;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNeverTips;

  @NonNull
  public final TextView tvTitle;

  private PopupsChineseNormalMessagePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardButton btnCancel, @NonNull XCardButton btnOk, @NonNull XCheckBox cboxNeverTips,
      @NonNull Guideline guidelineBottom60, @NonNull ImageView ivTitleImage,
      @NonNull TextView tvMessage, @NonNull TextView tvNeverTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cboxNeverTips = cboxNeverTips;
    this.guidelineBottom60 = guidelineBottom60;
    this.ivTitleImage = ivTitleImage;
    this.tvMessage = tvMessage;
    this.tvNeverTips = tvNeverTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static PopupsChineseNormalMessagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseNormalMessagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the addView step,
    // which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popups_chinese_normal_message_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseNormalMessagePopupBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Checks run in field order from btn_cancel to tv_title, and the first null breaks out; if
    // btn_ok and tv_message are both absent, the message names btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      XCardButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      XCardButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cbox_never_tips;
      XCheckBox cboxNeverTips = rootView.findViewById(id);
      if (cboxNeverTips == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_60;
      Guideline guidelineBottom60 = rootView.findViewById(id);
      if (guidelineBottom60 == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      ImageView ivTitleImage = rootView.findViewById(id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_never_tips;
      TextView tvNeverTips = rootView.findViewById(id);
      if (tvNeverTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws a ClassCastException if rootView
      // is not a ConstraintLayout.
      return new PopupsChineseNormalMessagePopupBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, cboxNeverTips, guidelineBottom60, ivTitleImage, tvMessage, tvNeverTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

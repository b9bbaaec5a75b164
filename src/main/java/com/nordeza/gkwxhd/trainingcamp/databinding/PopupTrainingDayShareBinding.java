/*
 * Binds the popup_training_day_share layout, which holds two WebViews, a QR code image with a mask
 * container, refresh and close icons, and several score and tip text views. inflate builds the
 * tree and passes its root to bind. bind resolves twelve child views by ID in a fixed order and
 * fails fast, naming the first absent one. The root is stored twice, as the private rootView
 * returned by getRoot and as the public clRoot, so both fields refer to the same ConstraintLayout.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupTrainingDayShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQrcodeMask;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself instead of looking
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final XCardConstraintLayout clWeb;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final WebView qrcodeWeb;

  @NonNull
  public final TextView tvQrcodeScore;

  @NonNull
  public final TextView tvQrcodeScoreTip2;

  @NonNull
  public final TextView tvQrcodeScoreTips1;

  @NonNull
  public final TextView tvQrcodeTips1;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final WebView webView;

  private PopupTrainingDayShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQrcodeMask, @NonNull ConstraintLayout clRoot,
      @NonNull XCardConstraintLayout clWeb, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivQrcode, @NonNull AppCompatImageView ivRefresh,
      @NonNull WebView qrcodeWeb, @NonNull TextView tvQrcodeScore,
      @NonNull TextView tvQrcodeScoreTip2, @NonNull TextView tvQrcodeScoreTips1,
      @NonNull TextView tvQrcodeTips1, @NonNull TextView tvScanResult, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clQrcodeMask = clQrcodeMask;
    this.clRoot = clRoot;
    this.clWeb = clWeb;
    this.ivClose = ivClose;
    this.ivQrcode = ivQrcode;
    this.ivRefresh = ivRefresh;
    this.qrcodeWeb = qrcodeWeb;
    this.tvQrcodeScore = tvQrcodeScore;
    this.tvQrcodeScoreTip2 = tvQrcodeScoreTip2;
    this.tvQrcodeScoreTips1 = tvQrcodeScoreTips1;
    this.tvQrcodeTips1 = tvQrcodeTips1;
    this.tvScanResult = tvScanResult;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingDayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams derived from a container and no
    // attachment happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingDayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned root is always the layout's
    // own root and can be bound. Attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_training_day_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingDayShareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that was missing.
    // That value is used for the error message after the block.
    missingId: {
      id = R.id.cl_qrcode_mask;
      ConstraintLayout clQrcodeMask = rootView.findViewById(id);
      if (clQrcodeMask == null) {
        break missingId;
      }

      // No ID check runs for clRoot because it is the root view cast directly. If the root is not
      // a ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_web;
      XCardConstraintLayout clWeb = rootView.findViewById(id);
      if (clWeb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.qrcode_web;
      WebView qrcodeWeb = rootView.findViewById(id);
      if (qrcodeWeb == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_score;
      TextView tvQrcodeScore = rootView.findViewById(id);
      if (tvQrcodeScore == null) {
        break missingId;
      }

      // tv_qrcode_score_tip2 and tv_qrcode_score_tips1 are spelled differently and are distinct
      // IDs. The field names mirror them, so renaming either ID in the layout alone makes this
      // lookup fail.
      id = R.id.tv_qrcode_score_tip2;
      TextView tvQrcodeScoreTip2 = rootView.findViewById(id);
      if (tvQrcodeScoreTip2 == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_score_tips1;
      TextView tvQrcodeScoreTips1 = rootView.findViewById(id);
      if (tvQrcodeScoreTips1 == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_tips1;
      TextView tvQrcodeTips1 = rootView.findViewById(id);
      if (tvQrcodeTips1 == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = rootView.findViewById(id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside clRoot, so both constructor
      // arguments are the same instance.
      return new PopupTrainingDayShareBinding((ConstraintLayout) rootView, clQrcodeMask, clRoot,
          clWeb, ivClose, ivQrcode, ivRefresh, qrcodeWeb, tvQrcodeScore, tvQrcodeScoreTip2,
          tvQrcodeScoreTips1, tvQrcodeTips1, tvScanResult, webView);
    }
    // The message names the first ID in lookup order that was absent. For example, if both
    // iv_qrcode and web_view were missing, only iv_qrcode is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

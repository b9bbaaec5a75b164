/*
 * Gives typed access to six views of the popup_printer_qrcode layout. inflate builds the tree and
 * passes its root to bind, which looks the views up in order. bind returns a binding with every
 * field set, or throws naming the first missing id, and getRoot returns the ConstraintLayout root.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class PopupPrinterQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final XTextView tvScanCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private PopupPrinterQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView ivClose, @NonNull FrameLayout pagContainer, @NonNull XTextView tvCancel,
      @NonNull XTextView tvScanCode, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pagContainer = pagContainer;
    this.tvCancel = tvCancel;
    this.tvScanCode = tvScanCode;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrinterQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrinterQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root rather than the parent, while parent
    // still shapes the layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_printer_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrinterQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break on the first null lookup leaves id naming the failing view; for example, with
    // tvScanCode absent, the tvTips and tvTitle lookups never run and the message names
    // tvScanCode.
    missingId: {
      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pagContainer;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      XTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvScanCode;
      XTextView tvScanCode = rootView.findViewById(id);
      if (tvScanCode == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; tvCancel and
      // tvScanCode share a type, so their positions must match the constructor's or the fields
      // would be swapped silently.
      return new PopupPrinterQrcodeBinding((ConstraintLayout) rootView, ivClose, pagContainer,
          tvCancel, tvScanCode, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

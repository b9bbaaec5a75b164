/*
 * Holds the views of the popup_training_expr_phone_record layout: a card container, a back icon
 * and a QR code image beneath a ConstraintLayout root. inflate creates the view tree and bind
 * checks for the three children by ID. A binding is returned only when all three are present;
 * otherwise bind throws, naming the first ID that is absent.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public final class PopupTrainingExprPhoneRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardLinearLayout cardLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final XCardImageView ivQrcode;

  private PopupTrainingExprPhoneRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardLinearLayout cardLayout, @NonNull ImageView iconBack,
      @NonNull XCardImageView ivQrcode) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.iconBack = iconBack;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingExprPhoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingExprPhoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done manually rather than by the inflater, so bind receives this
    // layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_training_expr_phone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingExprPhoneRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: card_layout, then icon_back, then iv_qrcode. A break leaves id
    // set to the one that was not found.
    missingId: {
      id = R.id.card_layout;
      XCardLinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      XCardImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupTrainingExprPhoneRecordBinding((ConstraintLayout) rootView, cardLayout,
          iconBack, ivQrcode);
    }
    // getResourceName turns the missing ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

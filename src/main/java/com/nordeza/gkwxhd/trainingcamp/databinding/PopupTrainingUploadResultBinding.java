/*
 * Binds the four child views of the popup_training_upload_result layout, plus its ConstraintLayout
 * root, to final fields. Both inflate methods end in bind. bind resolves btn_submit, card_layout,
 * icon_back and result_text in that order and constructs the binding only when all four are
 * present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public final class PopupTrainingUploadResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnSubmit;

  @NonNull
  public final XCardLinearLayout cardLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView resultText;

  private PopupTrainingUploadResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnSubmit, @NonNull XCardLinearLayout cardLayout,
      @NonNull ImageView iconBack, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardLayout = cardLayout;
    this.iconBack = iconBack;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root has no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static PopupTrainingUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_training_upload_result, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here. The root is added
    // only after inflation, so inflate returns the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingUploadResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      FrameLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.result_text;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // The cast requires the root of the bound hierarchy to be a ConstraintLayout. Any other root
      // type throws ClassCastException, even after all four lookups have passed.
      return new PopupTrainingUploadResultBinding((ConstraintLayout) rootView, btnSubmit,
          cardLayout, iconBack, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

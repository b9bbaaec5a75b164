/*
 * Binds the lite hint-message popup, exposing its ConstraintLayout root, a card layout child, an
 * image and two text views as final fields. The inflate overloads create the tree, attach it to
 * the parent when asked, and pass it to bind. bind finds the four children by id and throws at the
 * first one missing, so no partly filled binding is returned.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupLiteHintMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by id cl_root, not the root itself; the root is the outer
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final XCardConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupLiteHintMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clRoot, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteHintMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteHintMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns this popup's own root, which bind requires.
    // If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.popup_lite_hint_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteHintMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids here use snake case (cl_root, iv_image, tv_desc, tv_title), while the
      // fields use camel case, so the two names differ in each lookup.
      id = R.id.cl_root;
      XCardConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a ConstraintLayout. Any other root type
      // fails here after all the lookups have succeeded.
      return new PopupLiteHintMessageBinding((ConstraintLayout) rootView, clRoot, ivImage, tvDesc,
          tvTitle);
    }
    // id still holds the last id searched for, which is the one not found. If only tv_desc is
    // missing, the message names tv_desc, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

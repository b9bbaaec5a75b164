/*
 * Holds typed references to the image, message text and toast container of layout_loading_view,
 * under a LinearLayout root. inflate builds the layout and hands it to bind. bind looks the
 * children up in the order image, message, toast and stops at the first one that is absent, so a
 * returned instance always has all three fields set.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout toast;

  private LayoutLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView message, @NonNull LinearLayout toast) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.message = message;
    this.toast = toast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can derive layout parameters. Attaching happens
    // in the next step, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Falling out of this block means a child was not found. id then holds that child's id, which
    // is turned into its resource name for the NullPointerException message.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast;
      LinearLayout toast = (LinearLayout) rootView.findViewById(id);
      if (toast == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutLoadingViewBinding((LinearLayout) rootView, ivImage, message, toast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

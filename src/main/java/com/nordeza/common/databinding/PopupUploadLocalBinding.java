/*
 * Wraps the popup_upload_local layout in a view binding holding its root FrameLayout plus an
 * animation view, a progress bar and an image. Both inflate overloads inflate the layout and pass
 * the root to bind, which looks up the three children by id and throws if one is absent, so every
 * public field is non-null once construction succeeds.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.common.R;

public final class PopupUploadLocalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar cProgress;

  @NonNull
  public final ImageView imagePg;

  private PopupUploadLocalBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ProgressBar cProgress,
      @NonNull ImageView imagePg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cProgress = cProgress;
    this.imagePg = imagePg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUploadLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params; the explicit
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_upload_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadLocalBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, reports its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child that
    // was not found, e.g. cProgress when animationView exists but cProgress does not.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cProgress;
      ProgressBar cProgress = rootView.findViewById(id);
      if (cProgress == null) {
        break missingId;
      }

      id = R.id.imagePg;
      ImageView imagePg = rootView.findViewById(id);
      if (imagePg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new PopupUploadLocalBinding((FrameLayout) rootView, animationView, cProgress, imagePg);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

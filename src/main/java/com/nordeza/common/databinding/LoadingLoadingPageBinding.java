/*
 * Binds loading_loading_page, exposing its single iv_running image under a LinearLayout root.
 * inflate creates the layout, and bind looks up the image, throwing if it is absent.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LoadingLoadingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRunning;

  private LoadingLoadingPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRunning) {
    this.rootView = rootView;
    this.ivRunning = ivRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLoadingPageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With one child, the block exits only when iv_running is missing, so at the error code id
    // always equals R.id.iv_running.
    missingId: {
      id = R.id.iv_running;
      ImageView ivRunning = (ImageView) rootView.findViewById(id);
      if (ivRunning == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LoadingLoadingPageBinding((LinearLayout) rootView, ivRunning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

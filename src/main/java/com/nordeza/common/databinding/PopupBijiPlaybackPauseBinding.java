/*
 * Binds the popup_biji_playback_pause layout, a LinearLayout root holding one ImageView. Inflate
 * builds the tree and delegates to bind, which returns the holder or throws if the image is
 * missing.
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

public final class PopupBijiPlaybackPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child; it must exist for bind to succeed.
   */
  @NonNull
  public final ImageView imagePlay;

  private PopupBijiPlaybackPauseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePlay) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiPlaybackPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiPlaybackPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives the layout root; it is attached to the parent
    // afterwards when requested.
    View root = inflater.inflate(R.layout.popup_biji_playback_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiPlaybackPauseBinding bind(@NonNull View rootView) {
    // With only one lookup there is no chain to break out of, so the null check throws directly.
    int id = R.id.imagePlay;
    ImageView imagePlay = rootView.findViewById(id);
    if (imagePlay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; a root of any other type makes this cast throw
    // ClassCastException.
    return new PopupBijiPlaybackPauseBinding((LinearLayout) rootView, imagePlay);
  }
}

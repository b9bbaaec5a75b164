/*
 * Binds a popup layout rooted in a LinearLayout and exposes its four XRoundTextView children as
 * final fields. Either inflate overload hands its freshly inflated root to bind. bind looks up
 * each child by id, stops at the first one that finds nothing and throws with its name, and
 * otherwise builds the instance through the private constructor. Callers reach the root through
 * getRoot and the children through the public fields.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupTrainingSelectModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRoundTextView tvAlbum;

  @NonNull
  public final XRoundTextView tvCameraPhoto;

  @NonNull
  public final XRoundTextView tvCameraVideo;

  @NonNull
  public final XRoundTextView tvCancel;

  private PopupTrainingSelectModeBinding(@NonNull LinearLayout rootView,
      @NonNull XRoundTextView tvAlbum, @NonNull XRoundTextView tvCameraPhoto,
      @NonNull XRoundTextView tvCameraVideo, @NonNull XRoundTextView tvCancel) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvCameraPhoto = tvCameraPhoto;
    this.tvCameraVideo = tvCameraVideo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked. parent only
    // supplies layout params here, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_training_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingSelectModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_album;
      XRoundTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera_photo;
      XRoundTextView tvCameraPhoto = rootView.findViewById(id);
      if (tvCameraPhoto == null) {
        break missingId;
      }

      id = R.id.tv_camera_video;
      XRoundTextView tvCameraVideo = rootView.findViewById(id);
      if (tvCameraVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      XRoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast comes only after every lookup has passed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PopupTrainingSelectModeBinding((LinearLayout) rootView, tvAlbum, tvCameraPhoto,
          tvCameraVideo, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

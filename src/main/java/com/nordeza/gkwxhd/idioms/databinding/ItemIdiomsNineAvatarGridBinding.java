/*
 * Binds a grid cell whose whole layout is one XRoundImageView, so the root and the image are the
 * same view. inflate builds it from item_idioms_nine_avatar_grid and hands it to bind. bind does
 * no child lookup, because there is nothing beneath the root to find.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.roundview.XRoundImageView;

public final class ItemIdiomsNineAvatarGridBinding implements ViewBinding {
  @NonNull
  private final XRoundImageView rootView;

  /**
   * Same object as rootView, since bind passes the single cast root for both.
   */
  @NonNull
  public final XRoundImageView ivImage;

  private ItemIdiomsNineAvatarGridBinding(@NonNull XRoundImageView rootView,
      @NonNull XRoundImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public XRoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsNineAvatarGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsNineAvatarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be an XRoundImageView, or the cast in bind fails.
    View root = inflater.inflate(R.layout.item_idioms_nine_avatar_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsNineAvatarGridBinding bind(@NonNull View rootView) {
    // This is bind's only check. It reports a null root by the parameter name, as there is no
    // child id to name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    XRoundImageView ivImage = (XRoundImageView) rootView;

    return new ItemIdiomsNineAvatarGridBinding((XRoundImageView) rootView, ivImage);
  }
}

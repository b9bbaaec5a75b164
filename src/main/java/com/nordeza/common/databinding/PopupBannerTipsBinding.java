/*
 * Binds popup_banner_tips, exposing a Banner from the imported banner library and a close image
 * under a RelativeLayout root. inflate creates the layout and hands it to bind. bind finds
 * banner_tips and then iv_close, and throws on the first one that is absent.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.youth.banner.Banner;

public final class PopupBannerTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerTips;

  @NonNull
  public final ImageView ivClose;

  private PopupBannerTipsBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerTips,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bannerTips = bannerTips;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBannerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBannerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater set layout parameters without attaching. addView below runs
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_banner_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBannerTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Breaking out leaves id at the child that was not found. Example: if banner_tips is missing,
    // iv_close is never looked up and the message names banner_tips.
    missingId: {
      id = R.id.banner_tips;
      Banner bannerTips = (Banner) rootView.findViewById(id);
      if (bannerTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots elsewhere, this root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new PopupBannerTipsBinding((RelativeLayout) rootView, bannerTips, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

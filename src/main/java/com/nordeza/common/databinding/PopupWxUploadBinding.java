/*
 * Binds the popup_wx_upload layout: a FrameLayout root holding a close image and a
 * ProgressWebView. Callers use inflate, which inflates the layout, attaches it only on request,
 * and hands the root to bind. bind resolves both children in order and returns a binding only when
 * both exist; otherwise it throws a NullPointerException naming the absent id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.nordeza.common.widget.ProgressWebView;

public final class PopupWxUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ProgressWebView webWx;

  private PopupWxUploadBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageClose,
      @NonNull ProgressWebView webWx) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.webWx = webWx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWxUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWxUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_wx_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWxUploadBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, reports its resource name.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the failing child's
    // id.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.web_wx;
      ProgressWebView webWx = rootView.findViewById(id);
      if (webWx == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new PopupWxUploadBinding((FrameLayout) rootView, imageClose, webWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

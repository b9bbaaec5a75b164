/*
 * Binds the popup_shudu_whats_it layout to typed fields under a constraint-layout root: a card
 * layout, a close image, a title text and a web view. inflate builds the view tree without
 * attaching it through the inflater and hands the root to bind. bind looks up each child by id and
 * either returns a full binding or throws naming the first id it could not find, so an instance
 * never holds a null field.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupShuduWhatsItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  private PopupShuduWhatsItBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clBg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShuduWhatsItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShuduWhatsItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // which bind needs. A non-null parent still provides the layout params, and attaching happens
    // through addView just below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.popup_shudu_whats_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShuduWhatsItBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_bg;
      // findViewById checks rootView and then its descendants and returns the first match. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException, not the missing-id error.
      XCardConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout, and any other root
      // class throws ClassCastException.
      return new PopupShuduWhatsItBinding((ConstraintLayout) rootView, clBg, ivClose, tvTitle,
          webView);
    }
    // Example: if the layout has no iv_close, id still holds R.id.iv_close and tv_title and
    // web_view are never looked up. The message then ends with a name of the form
    // package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_web layout, a FrameLayout root with nine required child views including two
 * WebViews, to typed public fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id, stops at the first one absent and throws naming it, and
 * otherwise builds the binding. The instance holds only these view references, assigned once in
 * the constructor.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView back;

  /**
   * Held as a TextView; bind casts the view found under iv_mini_adjustfont to TextView, so that
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  public final TextView ivMiniAdjustfont;

  @NonNull
  public final ImageView ivMiniBack;

  @NonNull
  public final ImageView ivMiniClose;

  @NonNull
  public final LinearLayout linearMini;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webViewPrint;

  private FragmentWebBinding(@NonNull FrameLayout root, @NonNull ImageView back,
      @NonNull TextView ivMiniAdjustfont, @NonNull ImageView ivMiniBack,
      @NonNull ImageView ivMiniClose, @NonNull LinearLayout linearMini,
      @NonNull RelativeLayout rlTop, @NonNull FrameLayout rootView, @NonNull TextView tvWebTitle,
      @NonNull WebView webView, @NonNull WebView webViewPrint) {
    this.root = root;
    this.back = back;
    this.ivMiniAdjustfont = ivMiniAdjustfont;
    this.ivMiniBack = ivMiniBack;
    this.ivMiniClose = ivMiniClose;
    this.linearMini = linearMini;
    this.rlTop = rlTop;
    this.rootView = rootView;
    this.tvWebTitle = tvWebTitle;
    this.webView = webView;
    this.webViewPrint = webViewPrint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so root is the layout's own
    // FrameLayout that bind expects; attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a null result breaks out with id naming that view.
    // For example, if back exists but iv_mini_adjustfont does not, the message carries the
    // resource name of R.id.iv_mini_adjustfont and the later views are never searched.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_mini_adjustfont;
      TextView ivMiniAdjustfont = (TextView) rootView.findViewById(id);
      if (ivMiniAdjustfont == null) {
        break missingId;
      }

      id = R.id.iv_mini_back;
      ImageView ivMiniBack = (ImageView) rootView.findViewById(id);
      if (ivMiniBack == null) {
        break missingId;
      }

      id = R.id.iv_mini_close;
      ImageView ivMiniClose = (ImageView) rootView.findViewById(id);
      if (ivMiniClose == null) {
        break missingId;
      }

      id = R.id.linear_mini;
      LinearLayout linearMini = (LinearLayout) rootView.findViewById(id);
      if (linearMini == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // The root itself is cast and used for the public rootView field, with no lookup, so it
      // cannot take the missing-id path.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_web_title;
      TextView tvWebTitle = (TextView) rootView.findViewById(id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_print;
      WebView webViewPrint = (WebView) rootView.findViewById(id);
      if (webViewPrint == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so a swapped pair such as webView and
      // webViewPrint would compile yet bind the wrong view to each field.
      return new FragmentWebBinding((FrameLayout) rootView, back, ivMiniAdjustfont, ivMiniBack,
          ivMiniClose, linearMini, rlTop, rootView_, tvWebTitle, webView, webViewPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

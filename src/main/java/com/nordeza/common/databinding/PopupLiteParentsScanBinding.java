/*
 * Binds the lite parents-scan popup, exposing its LinearLayout root, a close image, a tips text
 * and a ProgressWebView as final fields. Callers use inflate, which builds the tree and calls
 * bind, or call bind on an already-inflated tree. bind finds the three children by id and throws
 * on the first absent one, so every binding it returns is complete.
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
import com.nordeza.common.widget.ProgressWebView;

public final class PopupLiteParentsScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final ProgressWebView webWx;

  private PopupLiteParentsScanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClose, @NonNull TextView textTips, @NonNull ProgressWebView webWx) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textTips = textTips;
    this.webWx = webWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteParentsScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteParentsScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the popup's own root for bind. The parent only
    // supplies layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.popup_lite_parents_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteParentsScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use snake case (image_close, text_tips, web_wx), unlike the camel-case fields
      // they fill.
      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.web_wx;
      ProgressWebView webWx = rootView.findViewById(id);
      if (webWx == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A different root type fails here even after all
      // three lookups succeed.
      return new PopupLiteParentsScanBinding((LinearLayout) rootView, imageClose, textTips, webWx);
    }
    // id still holds the id of the child that was not found, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

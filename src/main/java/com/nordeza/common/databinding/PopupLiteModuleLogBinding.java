/*
 * Binds the lite module-log popup, which has a LinearLayout root holding a back image, a name
 * label and a ProgressWebView, so callers reach them through typed fields. The inflate overloads
 * build the tree and pass it to bind. bind looks each child up by id and throws, naming the child,
 * if any is absent.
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

public final class PopupLiteModuleLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView textModelName;

  /**
   * The field is typed as the project's ProgressWebView, so a view with id web_wx of a different
   * class makes bind fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ProgressWebView webWx;

  private PopupLiteModuleLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView textModelName, @NonNull ProgressWebView webWx) {
    this.rootView = rootView;
    this.back = back;
    this.textModelName = textModelName;
    this.webWx = webWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteModuleLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteModuleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the popup root rather than the parent, because attachToRoot is false. Attaching
    // is done separately and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_lite_module_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteModuleLogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order: back, textModelName, then web_wx. If back is missing, the
    // other two are never searched for, and the exception names back.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.textModelName;
      TextView textModelName = rootView.findViewById(id);
      if (textModelName == null) {
        break missingId;
      }

      id = R.id.web_wx;
      ProgressWebView webWx = rootView.findViewById(id);
      if (webWx == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupLiteModuleLogBinding((LinearLayout) rootView, back, textModelName, webWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

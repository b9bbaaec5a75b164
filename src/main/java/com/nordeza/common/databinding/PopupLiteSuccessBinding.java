/*
 * Wraps the popup_lite_success layout so callers get its LinearLayout root and three child views
 * as typed, non-null fields. Callers can inflate the layout with either inflate overload or pass a
 * view inflated elsewhere to bind. Both inflate paths end in bind, which looks each child up once,
 * so the fields never need null checks afterwards.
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
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupLiteSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final XRoundTextView textClose;

  @NonNull
  public final TextView textModelName;

  private PopupLiteSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull XRoundTextView textClose, @NonNull TextView textModelName) {
    this.rootView = rootView;
    this.back = back;
    this.textClose = textClose;
    this.textModelName = textModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout_
    // attributes. Attaching is left to the next step, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_lite_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below. Only the
    // first missing view is reported: if back is found but textClose is not, id stays
    // R.id.textClose.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.textClose;
      XRoundTextView textClose = rootView.findViewById(id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textModelName;
      TextView textModelName = rootView.findViewById(id);
      if (textModelName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupLiteSuccessBinding((LinearLayout) rootView, back, textClose, textModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

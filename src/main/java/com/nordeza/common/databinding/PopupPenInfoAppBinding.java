/*
 * Binds popup_pen_info_app: a ConstraintLayout root, one ImageView, one LinearLayout and four
 * TextViews, held as non-null public fields. Both inflate overloads finish in bind, which is also
 * the entry point for a view inflated elsewhere. bind checks the six children in a fixed order and
 * throws on the first one that is absent, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupPenInfoAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  private PopupPenInfoAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupDeleted, @NonNull LinearLayout linearContent,
      @NonNull TextView textBack, @NonNull TextView textConnect, @NonNull TextView textInfo,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.linearContent = linearContent;
    this.textBack = textBack;
    this.textConnect = textConnect;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPenInfoAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPenInfoAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return the parent
    // rather than the root that bind must receive.
    View root = inflater.inflate(R.layout.popup_pen_info_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPenInfoAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Six lookups in a row; each sets id before searching so that the exception below knows which
    // view failed.
    missingId: {
      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = rootView.findViewById(id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_connect;
      TextView textConnect = rootView.findViewById(id);
      if (textConnect == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the children found above are passed in the
      // constructor's parameter order.
      return new PopupPenInfoAppBinding((ConstraintLayout) rootView, ivPopupDeleted, linearContent,
          textBack, textConnect, textInfo, textTitle);
    }
    // If text_info is absent, id equals R.id.text_info and the message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

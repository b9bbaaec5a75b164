/*
 * Binds layout_icon_dialog: a LinearLayout root with a nested LinearLayout and three TextViews
 * named tvCancel, tvOne and tvTwo. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves all four children by id, in that order, and returns an immutable holder, or
 * throws on the first one missing.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LayoutIconDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id through findViewById on the root, unlike bindings in this package that assign the
   * root itself.
   */
  @NonNull
  public final LinearLayout llIconLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  private LayoutIconDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIconLayout, @NonNull TextView tvCancel, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.llIconLayout = llIconLayout;
    this.tvCancel = tvCancel;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the caller must add getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the call returns the layout's root, not parent. A
    // non-null parent still provides layout params, and attaching happens through addView only
    // when requested.
    View root = inflater.inflate(R.layout.layout_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so on break it names the view that failed. For
    // example, if tv_one is absent, the block exits at the third check and tv_two is never
    // searched.
    missingId: {
      id = R.id.ll_icon_layout;
      LinearLayout llIconLayout = rootView.findViewById(id);
      if (llIconLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      return new LayoutIconDialogBinding((LinearLayout) rootView, llIconLayout, tvCancel, tvOne,
          tvTwo);
    }
    // The message holds the full resource name from getResourceName, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the add_sub_view layout: a LinearLayout root with two RelativeLayouts and
 * a number TextView. The inflate overloads hand the inflated view to bind, which checks each child
 * in turn and throws, naming the first missing one. llAddSubView and getRoot return the same
 * object, because the root itself is that layout.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class AddSubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout llAddSubView;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlSub;

  @NonNull
  public final TextView tvNumber;

  private AddSubViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddSubView,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlSub, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llAddSubView = llAddSubView;
    this.rlAdd = rlAdd;
    this.rlSub = rlSub;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies layout params. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.add_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubViewBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      LinearLayout llAddSubView = (LinearLayout) rootView;
      id = R.id.rlAdd;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rlSub;
      RelativeLayout rlSub = rootView.findViewById(id);
      if (rlSub == null) {
        break missingId;
      }

      // The resource id is tv_number while the field is tvNumber, so a failure here is reported
      // under the resource name, not the field name.
      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new AddSubViewBinding((LinearLayout) rootView, llAddSubView, rlAdd, rlSub, tvNumber);
    }
    // id still holds the last id tried: if rlAdd and rlSub exist but tv_number does not, the
    // message names tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

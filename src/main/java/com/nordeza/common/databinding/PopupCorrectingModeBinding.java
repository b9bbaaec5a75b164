/*
 * Binds the correcting-mode popup layout, a LinearLayout root holding two text views, so callers
 * reach both views through typed fields. The inflate overloads build the tree and hand it to bind,
 * which finds each child by id and throws if either one is absent. The root is cast to
 * LinearLayout, so bind only accepts a view of that type.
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

public final class PopupCorrectingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvTeacher;

  private PopupCorrectingModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelf,
      @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.tvSelf = tvSelf;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCorrectingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCorrectingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it is returned itself, not the parent; it is only
    // added to the parent when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_correcting_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCorrectingModeBinding bind(@NonNull View rootView) {
    int id;
    // The label and the string declared after the block share the name missingId but are separate,
    // since Java keeps labels and variables in different namespaces.
    missingId: {
      id = R.id.tvSelf;
      TextView tvSelf = rootView.findViewById(id);
      if (tvSelf == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      return new PopupCorrectingModeBinding((LinearLayout) rootView, tvSelf, tvTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

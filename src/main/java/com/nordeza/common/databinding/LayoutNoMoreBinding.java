/*
 * Binds layout_no_more, which exposes no child views, so the binding carries only its LinearLayout
 * root. inflate creates the view and bind wraps it.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

import java.util.Objects;

public final class LayoutNoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoMoreBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A null root throws
    // NullPointerException with the message "rootView", and a root of another type fails at the
    // cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutNoMoreBinding((LinearLayout) rootView);
  }
}

/*
 * Gives typed access to the popup_component_layout_are_you_ok layout: a FrameLayout root holding
 * two text views. inflate expands the layout and calls bind, which returns a binding only when
 * both text views are found and otherwise throws, naming the missing one.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class PopupComponentLayoutAreYouOkBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTime;

  private PopupComponentLayoutAreYouOkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComponentLayoutAreYouOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentLayoutAreYouOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.popup_component_layout_are_you_ok, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComponentLayoutAreYouOkBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // tv_message is checked before tv_time, so if both are absent only tv_message is named.
    missingId: {
      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new PopupComponentLayoutAreYouOkBinding((FrameLayout) rootView, tvMessage, tvTime);
    }
    // id holds the ID whose lookup failed, because it is assigned before each findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

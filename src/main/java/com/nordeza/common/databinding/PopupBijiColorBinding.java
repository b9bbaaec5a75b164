/*
 * Wraps the popup_biji_color layout, whose LinearLayout root holds a single required RecyclerView.
 * Inflating funnels into bind, which either returns the holder or throws an error naming the
 * missing id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupBijiColorBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts to it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerColor;

  private PopupBijiColorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerColor) {
    this.rootView = rootView;
    this.recyclerColor = recyclerColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are split so that the view passed to bind is the layout root in
    // every case, not the parent.
    View root = inflater.inflate(R.layout.popup_biji_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also checks the root itself, so the lookup succeeds even if the root carries
      // this id.
      id = R.id.recycler_color;
      RecyclerView recyclerColor = rootView.findViewById(id);
      if (recyclerColor == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition. Passing a child view or a root of
      // another type throws ClassCastException instead of the missing-id error.
      return new PopupBijiColorBinding((LinearLayout) rootView, recyclerColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

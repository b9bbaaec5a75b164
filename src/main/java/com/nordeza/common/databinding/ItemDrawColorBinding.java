/*
 * Binds item_draw_color, a LinearLayout root with two plain View children looked up as itemColor
 * and itemSelect. inflate builds the tree and calls bind, which requires both children and
 * otherwise throws, naming the missing ID.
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

public final class ItemDrawColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods and any view class under this ID
   * is accepted.
   */
  @NonNull
  public final View itemColor;

  @NonNull
  public final View itemSelect;

  private ItemDrawColorBinding(@NonNull LinearLayout rootView, @NonNull View itemColor,
      @NonNull View itemSelect) {
    this.rootView = rootView;
    this.itemColor = itemColor;
    this.itemSelect = itemSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the root joins the parent only through the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_draw_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemColor is looked up first, so its name is the one reported if both children are absent.
      id = R.id.itemColor;
      View itemColor = rootView.findViewById(id);
      if (itemColor == null) {
        break missingId;
      }

      id = R.id.itemSelect;
      View itemSelect = rootView.findViewById(id);
      if (itemSelect == null) {
        break missingId;
      }

      return new ItemDrawColorBinding((LinearLayout) rootView, itemColor, itemSelect);
    }
    // Reached only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

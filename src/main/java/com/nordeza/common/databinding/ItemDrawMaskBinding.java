/*
 * Holds typed references to the views of the item_draw_mask layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which finds each required child by id and builds
 * the immutable holder, or throws naming the first id it cannot find.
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

public final class ItemDrawMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCheck;

  @NonNull
  public final TextView itemMaskName;

  /**
   * Refers to the same object as the root view: bind casts the root into this field rather than
   * searching for a child by id.
   */
  @NonNull
  public final LinearLayout linearItem;

  private ItemDrawMaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCheck,
      @NonNull TextView itemMaskName, @NonNull LinearLayout linearItem) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemMaskName = itemMaskName;
    this.linearItem = linearItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent,
    // while a given parent still supplies matching layout params. Attaching is then done by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_draw_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawMaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_check;
      ImageView itemCheck = rootView.findViewById(id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_mask_name;
      TextView itemMaskName = rootView.findViewById(id);
      if (itemMaskName == null) {
        break missingId;
      }

      // The root itself fills linearItem, so no lookup can fail here. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout linearItem = (LinearLayout) rootView;

      return new ItemDrawMaskBinding((LinearLayout) rootView, itemCheck, itemMaskName,
          linearItem);
    }
    // Resources.getResourceName returns the full name in the form package:id/entry, so the message
    // shows exactly which entry the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

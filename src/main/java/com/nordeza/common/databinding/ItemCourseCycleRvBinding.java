/*
 * Binds item_course_cycle_rv, a LinearLayout root holding an image and a text view. bind resolves
 * item_img and item_text by ID, reuses the root itself as itemLayout, and then builds the binding.
 * A missing child ends in a NullPointerException carrying its resource name.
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

public final class ItemCourseCycleRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImg;

  /**
   * Same object as the root; it has no ID lookup of its own.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemText;

  private ItemCourseCycleRvBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImg,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCycleRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCycleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_cycle_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCycleRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      // Cast rather than found, because the root is itemLayout. Since this runs after the item_img
      // lookup, a missing item_img is reported before a wrong root type would be.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemCourseCycleRvBinding((LinearLayout) rootView, itemImg, itemLayout, itemText);
    }
    // id still holds whichever of item_img or item_text failed; for example, it holds item_text if
    // the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

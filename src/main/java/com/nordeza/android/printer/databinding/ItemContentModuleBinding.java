/*
 * Gives typed access to the item_content_module layout: a RelativeLayout root with a background
 * ImageView and a name TextView. The inflate overloads pass the inflated view to bind, which finds
 * both children in order and throws, naming the first one missing.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class ItemContentModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivModuleBg;

  @NonNull
  public final TextView tvName;

  private ItemContentModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivModuleBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivModuleBg = ivModuleBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_content_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentModuleBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    missingId: {
      // The background image is checked first, so if both views are missing the message names
      // ivModuleBg.
      id = R.id.ivModuleBg;
      ImageView ivModuleBg = rootView.findViewById(id);
      if (ivModuleBg == null) {
        break missingId;
      }

      // Reached only once ivModuleBg is found; a break here leaves id as R.id.tvName.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemContentModuleBinding((RelativeLayout) rootView, ivModuleBg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_draw_shipin layout: a ConstraintLayout root holding one image and two text views.
 * inflate turns the layout resource into views and passes the root to bind. bind may also be
 * called directly on a view already inflated from that layout. It resolves each child by id in a
 * fixed order and builds the holder only once all three are found.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class ItemDrawShipinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBijiShipin;

  @NonNull
  public final TextView textBookName;

  @NonNull
  public final TextView textSectionName;

  private ItemDrawShipinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBijiShipin, @NonNull TextView textBookName,
      @NonNull TextView textSectionName) {
    this.rootView = rootView;
    this.imageBijiShipin = imageBijiShipin;
    this.textBookName = textBookName;
    this.textSectionName = textSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawShipinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawShipinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root, which bind needs,
    // and not the parent. A non-null parent still provides layout params. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_draw_shipin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawShipinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before searching, so on break the variable names exactly the
    // view that failed. For example, a layout lacking textBookName exits at the second check with
    // id equal to R.id.textBookName, and textSectionName is never searched.
    missingId: {
      id = R.id.imageBijiShipin;
      ImageView imageBijiShipin = rootView.findViewById(id);
      if (imageBijiShipin == null) {
        break missingId;
      }

      id = R.id.textBookName;
      TextView textBookName = rootView.findViewById(id);
      if (textBookName == null) {
        break missingId;
      }

      id = R.id.textSectionName;
      TextView textSectionName = rootView.findViewById(id);
      if (textSectionName == null) {
        break missingId;
      }

      return new ItemDrawShipinBinding((ConstraintLayout) rootView, imageBijiShipin, textBookName,
          textSectionName);
    }
    // The message carries the full resource name from getResourceName, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

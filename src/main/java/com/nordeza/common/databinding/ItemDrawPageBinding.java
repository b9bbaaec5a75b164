/*
 * Binds the item_draw_page layout, rooted at a ConstraintLayout, to an object exposing one image
 * and two text views. Both inflate overloads lead into bind, which searches the root for the three
 * ids in the order imageBijiBg, textBijiName, textStar and stops at the first one that is not
 * found. The returned holder is immutable and keeps the root for getRoot.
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

public final class ItemDrawPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBijiBg;

  @NonNull
  public final TextView textBijiName;

  @NonNull
  public final TextView textStar;

  private ItemDrawPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBijiBg,
      @NonNull TextView textBijiName, @NonNull TextView textStar) {
    this.rootView = rootView;
    this.imageBijiBg = imageBijiBg;
    this.textBijiName = textBijiName;
    this.textStar = textStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params but returns
    // the root itself. addView then attaches it only when asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_draw_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageBijiBg;
      ImageView imageBijiBg = rootView.findViewById(id);
      if (imageBijiBg == null) {
        break missingId;
      }

      id = R.id.textBijiName;
      TextView textBijiName = rootView.findViewById(id);
      if (textBijiName == null) {
        break missingId;
      }

      // Checked last. If this view and an earlier one were both absent, only the earlier id would
      // be reported.
      id = R.id.textStar;
      TextView textStar = rootView.findViewById(id);
      if (textStar == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of any class other than ConstraintLayout throws
      // ClassCastException after all three children were found.
      return new ItemDrawPageBinding((ConstraintLayout) rootView, imageBijiBg, textBijiName,
          textStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

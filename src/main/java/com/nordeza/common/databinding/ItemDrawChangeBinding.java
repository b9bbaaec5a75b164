/*
 * Binds the item_draw_change layout: a ConstraintLayout root with an image, the linear_add
 * container and two text views. inflate turns the layout into a view tree and hands its root to
 * bind, which finds imageBijiBg, linear_add, textBijiName and textNowSelect by ID in that order.
 * All four must exist. The first absent one aborts with a NullPointerException holding its
 * resource name, and only a full set reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class ItemDrawChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to ConstraintLayout only after all four lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBijiBg;

  @NonNull
  public final LinearLayout linearAdd;

  @NonNull
  public final TextView textBijiName;

  @NonNull
  public final TextView textNowSelect;

  private ItemDrawChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBijiBg, @NonNull LinearLayout linearAdd,
      @NonNull TextView textBijiName, @NonNull TextView textNowSelect) {
    this.rootView = rootView;
    this.imageBijiBg = imageBijiBg;
    this.linearAdd = linearAdd;
    this.textBijiName = textBijiName;
    this.textNowSelect = textNowSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given, but the inflater does not attach the
    // root. The addView below does that on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_draw_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageBijiBg;
      ImageView imageBijiBg = rootView.findViewById(id);
      if (imageBijiBg == null) {
        break missingId;
      }

      // The layout ID is linear_add, with an underscore, unlike the camel-case IDs around it; the
      // lookup must use that spelling.
      id = R.id.linear_add;
      LinearLayout linearAdd = rootView.findViewById(id);
      if (linearAdd == null) {
        break missingId;
      }

      id = R.id.textBijiName;
      TextView textBijiName = rootView.findViewById(id);
      if (textBijiName == null) {
        break missingId;
      }

      id = R.id.textNowSelect;
      TextView textNowSelect = rootView.findViewById(id);
      if (textNowSelect == null) {
        break missingId;
      }

      return new ItemDrawChangeBinding((ConstraintLayout) rootView, imageBijiBg, linearAdd,
          textBijiName, textNowSelect);
    }
    // id keeps the last ID assigned, so if textBijiName is absent the message ends with its name,
    // not with textNowSelect's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_lite_func layout, whose root is an XRoundLinearLayout holding an
 * icon image and a name label. inflate creates the views and defers to bind. bind finds the two
 * children by id, reuses the root as itemview, and throws with the resource name of the first
 * child it cannot find.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class ItemLiteFuncBinding implements ViewBinding {
  @NonNull
  private final XRoundLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same view as the private root: bind fills both from one cast, so changes through itemview
   * affect getRoot() too.
   */
  @NonNull
  public final XRoundLinearLayout itemview;

  @NonNull
  public final TextView name;

  private ItemLiteFuncBinding(@NonNull XRoundLinearLayout rootView, @NonNull ImageView icon,
      @NonNull XRoundLinearLayout itemview, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemview = itemview;
    this.name = name;
  }

  @Override
  @NonNull
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiteFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiteFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent, if
    // given, for layout params. Attaching happens via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lite_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiteFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root between the two lookups. If the root is not an XRoundLinearLayout, the
      // cast throws ClassCastException before name is searched.
      XRoundLinearLayout itemview = (XRoundLinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemLiteFuncBinding((XRoundLinearLayout) rootView, icon, itemview, name);
    }
    // Reached only through a break, so id always holds the id of the child that was just found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

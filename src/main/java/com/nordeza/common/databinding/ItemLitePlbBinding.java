/*
 * Binds the item_lite_plb layout: an XRoundLinearLayout root with an icon ImageView and a name
 * TextView inside. Both inflate overloads go through bind, which looks up icon then name by id and
 * uses the root itself as itemview. Any absent child ends in a NullPointerException carrying that
 * child's resource name.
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

public final class ItemLitePlbBinding implements ViewBinding {
  @NonNull
  private final XRoundLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child: bind assigns the cast root here, so itemview and getRoot() return one
   * object.
   */
  @NonNull
  public final XRoundLinearLayout itemview;

  @NonNull
  public final TextView name;

  private ItemLitePlbBinding(@NonNull XRoundLinearLayout rootView, @NonNull ImageView icon,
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
  public static ItemLitePlbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves adding the root to a container to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLitePlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is this layout's root, not parent. Attaching is
    // done by addView only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lite_plb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLitePlbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after icon was found but before
      // name is checked.
      XRoundLinearLayout itemview = (XRoundLinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemLitePlbBinding((XRoundLinearLayout) rootView, icon, itemview, name);
    }
    // getResourceName yields package:id/entry, so the exception states which id was missing, for
    // example the name id when icon was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

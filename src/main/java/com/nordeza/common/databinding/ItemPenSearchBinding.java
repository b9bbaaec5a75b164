/*
 * Binds the item_pen_search layout: a RelativeLayout root with four text views named address,
 * name, textConnect and textLast. Callers go through inflate and then bind, or straight to bind.
 * bind looks up the four texts by id in declaration order, takes the root itself as relativeItem,
 * and either returns the finished holder or throws for the first id it fails to find.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class ItemPenSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView name;

  /**
   * Same object as the root: bind casts rootView into this field instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout relativeItem;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textLast;

  private ItemPenSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView name, @NonNull RelativeLayout relativeItem,
      @NonNull TextView textConnect, @NonNull TextView textLast) {
    this.rootView = rootView;
    this.address = address;
    this.name = name;
    this.relativeItem = relativeItem;
    this.textConnect = textConnect;
    this.textLast = textLast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than parent, while
    // parent, when present, still sets layout params. addView then attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pen_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so leaving the block keeps the id of the view that was not
    // found.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root between the name and text_connect lookups. A root that is not a
      // RelativeLayout throws ClassCastException here, and the later ids are never searched.
      RelativeLayout relativeItem = (RelativeLayout) rootView;

      id = R.id.text_connect;
      TextView textConnect = rootView.findViewById(id);
      if (textConnect == null) {
        break missingId;
      }

      // Only the first absent view in the order address, name, text_connect, text_last is
      // reported. For example, a layout missing both text_connect and text_last yields an error
      // naming text_connect.
      id = R.id.text_last;
      TextView textLast = rootView.findViewById(id);
      if (textLast == null) {
        break missingId;
      }

      return new ItemPenSearchBinding((RelativeLayout) rootView, address, name, relativeItem,
          textConnect, textLast);
    }
    // The full resource name, in the form package:id/entry, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

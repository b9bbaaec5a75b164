/*
 * Binds layout_header, a LinearLayout root holding one required child, itemPad, which bind finds
 * by id. inflate creates the views and hands the root to bind. bind either returns the two-field
 * holder or throws with the missing id's resource name.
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

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under item_pad is accepted.
   */
  @NonNull
  public final View itemPad;

  private LayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull View itemPad) {
    this.rootView = rootView;
    this.itemPad = itemPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false. A given parent only
    // contributes layout params until addView attaches the root, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_pad;
      View itemPad = rootView.findViewById(id);
      if (itemPad == null) {
        break missingId;
      }

      // The root is cast only after itemPad is found, so a missing child is reported before a
      // wrong root type raises ClassCastException.
      return new LayoutHeaderBinding((LinearLayout) rootView, itemPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

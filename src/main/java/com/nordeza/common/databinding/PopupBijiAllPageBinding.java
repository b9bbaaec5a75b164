/*
 * Gives typed access to the views of the popup_biji_all_page layout. Either inflate overload
 * builds the view tree and passes its root to bind. Bind finds three required children by id and
 * wraps them together with the root, or throws an error naming the first one it cannot find. The
 * holder keeps no other state, and its fields are fixed once it is constructed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupBijiAllPageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Bind casts whatever view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textTitle;

  private PopupBijiAllPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupDeleted, @NonNull RecyclerView recyclerChange,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.recyclerChange = recyclerChange;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiAllPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiAllPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so it can build matching
    // LayoutParams, and attaching is done by hand below. So attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_biji_all_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiAllPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. After a break, id therefore names the missing
    // view: if recyclerChange is absent, id holds R.id.recyclerChange and the error names that
    // entry.
    missingId: {
      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.recyclerChange;
      RecyclerView recyclerChange = rootView.findViewById(id);
      if (recyclerChange == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new PopupBijiAllPageBinding((ConstraintLayout) rootView, ivPopupDeleted,
          recyclerChange, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

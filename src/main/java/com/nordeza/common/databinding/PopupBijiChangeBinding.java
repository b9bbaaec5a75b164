/*
 * Binds the popup_biji_change layout to a holder of four typed child views plus its
 * ConstraintLayout root. A caller inflates through either inflate overload, or hands an existing
 * tree to bind. Bind looks the children up in a fixed order and stops at the first absent one. The
 * public fields are then read directly; nothing in the holder changes after construction.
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

public final class PopupBijiChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textBijiben;

  @NonNull
  public final TextView textTitle;

  private PopupBijiChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupDeleted, @NonNull RecyclerView recyclerChange,
      @NonNull TextView textBijiben, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.recyclerChange = recyclerChange;
    this.textBijiben = textBijiben;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that inflate returns the layout's own root rather than the
    // parent. The root is added to the parent afterwards, only when asked.
    View root = inflater.inflate(R.layout.popup_biji_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiChangeBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and falls through to the error code after the block,
    // carrying the last id assigned.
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

      id = R.id.textBijiben;
      TextView textBijiben = rootView.findViewById(id);
      if (textBijiben == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new PopupBijiChangeBinding((ConstraintLayout) rootView, ivPopupDeleted, recyclerChange,
          textBijiben, textTitle);
    }
    // getResourceName returns the full "package:type/entry" form of the id, for example one ending
    // in id/textBijiben when that view is absent. Only the first missing view is reported, even if
    // later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

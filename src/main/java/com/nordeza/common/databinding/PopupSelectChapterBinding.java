/*
 * Binds popup_select_chapter: a ConstraintLayout root, an XImageView, a RecyclerView and a
 * TextView. Both inflate overloads route through bind, which finds the three children in order and
 * throws on the first missing one. A successful call therefore returns a binding whose three
 * public fields all refer to live views of that root.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.view.XImageView;

public final class PopupSelectChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Reached only from bind, after ivClose, recyclerView and tvPopupTitle were all found.
   */
  private PopupSelectChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the returned view as the root even when
    // the caller asked to attach.
    View root = inflater.inflate(R.layout.popup_select_chapter, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectChapterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // If iv_close is missing, the search stops there and recyclerView and tv_popup_title are never
    // looked up.
    missingId: {
      id = R.id.iv_close;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = rootView.findViewById(id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PopupSelectChapterBinding((ConstraintLayout) rootView, ivClose, recyclerView,
          tvPopupTitle);
    }
    // Reports only the first missing ID, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

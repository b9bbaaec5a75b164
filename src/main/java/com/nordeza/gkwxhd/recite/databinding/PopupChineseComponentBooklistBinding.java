/*
 * Binds the book-list popup layout, exposing a rounded content container, a close icon, a list
 * view and the refresh layout that wraps it. The `inflate` overloads build the tree and delegate
 * to `bind`. `bind` looks up the four required children in a fixed order and stops at the first
 * one absent. Unlike the item bindings, the root is a plain `ConstraintLayout` that is not exposed
 * as a field, so callers reach it only through `getRoot()`.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PopupChineseComponentBooklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a refresh container, and it is resolved separately from `recyclerView`, so callers get
   * direct references to both.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private PopupChineseComponentBooklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChineseComponentBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChineseComponentBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, which keeps the popup root as the returned
    // view.
    View root = inflater.inflate(R.layout.popup_chinese_component_booklist, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChineseComponentBooklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is content, close, list, refresh. If several are missing, the error names
      // the earliest in this order; for example, if the close icon and list are both absent, it
      // reports `iv_close`.
      id = R.id.cl_content;
      XRoundConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
      return new PopupChineseComponentBooklistBinding((ConstraintLayout) rootView, clContent,
          ivClose, recyclerView, smartRefresh);
    }
    // This is reached only on a break, and it converts the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

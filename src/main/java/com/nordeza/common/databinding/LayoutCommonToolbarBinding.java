/*
 * Exposes the views of layout_common_toolbar: an androidx Toolbar, a back ImageView, a title
 * TextView and a plain View, all inside a ConstraintLayout root. inflate turns the resource into a
 * view tree and passes its root to bind. bind finds the four children by id in the order iv_back,
 * toolbar, toolbar_line, tv_title and builds the holder, or throws a NullPointerException naming
 * the first absent id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LayoutCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so a widget of any class under toolbar_line satisfies the lookup.
   */
  @NonNull
  public final View toolbarLine;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar toolbar, @NonNull View toolbarLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than parent, while parent still
    // supplies layout params. addView attaches it only on request, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // findViewById is generic, so the result is assigned as Toolbar with an implicit cast. A
      // view of another class under this id throws ClassCastException here instead of reaching the
      // missing-view message.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = rootView.findViewById(id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonToolbarBinding((ConstraintLayout) rootView, ivBack, toolbar,
          toolbarLine, tvTitle);
    }
    // id still holds the last id that was tried, which is the one whose lookup returned null.
    // getResourceName turns it into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

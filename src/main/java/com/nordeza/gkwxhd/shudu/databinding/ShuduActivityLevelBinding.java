/*
 * Binds the shudu_activity_level layout to ten required child views under a constraint-layout
 * root: two lockable horizontal scroll views, two constraint-layout containers, three images, a
 * check box, a list and a plain spacer view. Creation follows one path, from inflate to bind to
 * the private constructor. bind returns only when every id resolves; otherwise it throws naming
 * the first absent id.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.scroll.XLockableHorizontalScrollView;

public final class ShuduActivityLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgScrollview and fgScrollview share a type and are told apart only by their ids in bind, so
   * mixing up the two lookups would still compile.
   */
  @NonNull
  public final XLockableHorizontalScrollView bgScrollview;

  @NonNull
  public final XCheckBox cboxGameMusic;

  @NonNull
  public final ConstraintLayout clBgContainer;

  @NonNull
  public final ConstraintLayout clFgContainer;

  @NonNull
  public final XLockableHorizontalScrollView fgScrollview;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBgLevel;

  @NonNull
  public final AppCompatImageView ivSlideToFirst;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so bind accepts any view class under view_space and callers get only base
   * View methods.
   */
  @NonNull
  public final View viewSpace;

  private ShuduActivityLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull XLockableHorizontalScrollView bgScrollview, @NonNull XCheckBox cboxGameMusic,
      @NonNull ConstraintLayout clBgContainer, @NonNull ConstraintLayout clFgContainer,
      @NonNull XLockableHorizontalScrollView fgScrollview, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBgLevel, @NonNull AppCompatImageView ivSlideToFirst,
      @NonNull RecyclerView recyclerView, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.bgScrollview = bgScrollview;
    this.cboxGameMusic = cboxGameMusic;
    this.clBgContainer = clBgContainer;
    this.clFgContainer = clFgContainer;
    this.fgScrollview = fgScrollview;
    this.ivBack = ivBack;
    this.ivBgLevel = ivBgLevel;
    this.ivSlideToFirst = ivSlideToFirst;
    this.recyclerView = recyclerView;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuduActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuduActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than parent.
    // Attaching, when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.shudu_activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuduActivityLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_scrollview;
      // Lookups run in field order. A view that exists but is not of the declared class throws
      // ClassCastException on this assignment rather than the missing-id error.
      XLockableHorizontalScrollView bgScrollview = rootView.findViewById(id);
      if (bgScrollview == null) {
        break missingId;
      }

      // The same cbox_game_music id is also looked up by the game screen's binding. Each binding
      // searches only its own rootView, so the shared id causes no clash.
      id = R.id.cbox_game_music;
      XCheckBox cboxGameMusic = rootView.findViewById(id);
      if (cboxGameMusic == null) {
        break missingId;
      }

      id = R.id.cl_bg_container;
      ConstraintLayout clBgContainer = rootView.findViewById(id);
      if (clBgContainer == null) {
        break missingId;
      }

      id = R.id.cl_fg_container;
      ConstraintLayout clFgContainer = rootView.findViewById(id);
      if (clFgContainer == null) {
        break missingId;
      }

      id = R.id.fg_scrollview;
      XLockableHorizontalScrollView fgScrollview = rootView.findViewById(id);
      if (fgScrollview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_level;
      AppCompatImageView ivBgLevel = rootView.findViewById(id);
      if (ivBgLevel == null) {
        break missingId;
      }

      id = R.id.iv_slide_to_first;
      AppCompatImageView ivSlideToFirst = rootView.findViewById(id);
      if (ivSlideToFirst == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById returns the first match in rootView's tree, so a second view with this id
      // elsewhere in the layout is never bound.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast needs the layout's top element
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new ShuduActivityLevelBinding((ConstraintLayout) rootView, bgScrollview, cboxGameMusic,
          clBgContainer, clFgContainer, fgScrollview, ivBack, ivBgLevel, ivSlideToFirst,
          recyclerView, viewSpace);
    }
    // Example: a layout lacking iv_bg_level leaves id at R.id.iv_bg_level and skips the last three
    // lookups. The thrown message then ends in package:id/iv_bg_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

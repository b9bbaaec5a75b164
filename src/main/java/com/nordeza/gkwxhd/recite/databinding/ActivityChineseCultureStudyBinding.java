/*
 * Gives typed access to the views of the activity_chinese_culture_study layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind finds six children by id
 * in a fixed order and either returns a binding holding them all or throws, naming the first one
 * that is absent.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class ActivityChineseCultureStudyBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; unlike the other fields it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final XTextView tvBeisong;

  @NonNull
  public final XTextView tvMoxie;

  @NonNull
  public final XTextView tvRead;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, with every view already checked non-null.
   */
  private ActivityChineseCultureStudyBinding(@NonNull LinearLayout rootView,
      @NonNull XCardConstraintLayout clToolbar, @NonNull XImageView ivBack,
      @NonNull XTextView tvBeisong, @NonNull XTextView tvMoxie, @NonNull XTextView tvRead,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.tvBeisong = tvBeisong;
    this.tvMoxie = tvMoxie;
    this.tvRead = tvRead;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseCultureStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseCultureStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the add below does the attaching
    // instead and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_chinese_culture_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseCultureStudyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each null lookup breaks out of the block; the success path returns from inside it, so code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_toolbar;
      XCardConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_beisong;
      XTextView tvBeisong = rootView.findViewById(id);
      if (tvBeisong == null) {
        break missingId;
      }

      id = R.id.tv_moxie;
      XTextView tvMoxie = rootView.findViewById(id);
      if (tvMoxie == null) {
        break missingId;
      }

      id = R.id.tv_read;
      XTextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ActivityChineseCultureStudyBinding((LinearLayout) rootView, clToolbar, ivBack,
          tvBeisong, tvMoxie, tvRead, viewPager2);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

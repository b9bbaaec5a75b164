/*
 * Binds the activity_component_recite_study layout, whose root is a ConstraintLayout, to fourteen
 * typed, non-null view fields. inflate builds the view tree without attaching it, attaches it by
 * hand only when asked, and then calls bind. bind looks up each view by id in field order and
 * either builds the instance or throws, naming the first id it could not find. Ids such as cl_tabs
 * and cl_toolbar appear in other layouts as well, but here the lookups are limited to this root
 * and are cast to this class's own field types.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class ActivityComponentReciteStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as XRoundConstraintLayout here, while the history binding reads the same cl_tabs id
   * as XConstraintLayout; each lookup casts to its own field's type.
   */
  @NonNull
  public final XRoundConstraintLayout clTabs;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivFontSettingsArrow;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final XRoundLinearLayout llClock;

  @NonNull
  public final XTextView tvBeisong;

  @NonNull
  public final AppCompatTextView tvClock;

  @NonNull
  public final XRoundTextView tvDirs;

  @NonNull
  public final XRoundTextView tvFontSettings;

  @NonNull
  public final XTextView tvMoxie;

  @NonNull
  public final XTextView tvRead;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, after all fourteen lookups have passed their null checks.
   */
  private ActivityComponentReciteStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundConstraintLayout clTabs, @NonNull ConstraintLayout clToolbar,
      @NonNull XImageView ivBack, @NonNull AppCompatImageView ivClock,
      @NonNull AppCompatImageView ivFontSettingsArrow, @NonNull AppCompatImageView ivRecord,
      @NonNull XRoundLinearLayout llClock, @NonNull XTextView tvBeisong,
      @NonNull AppCompatTextView tvClock, @NonNull XRoundTextView tvDirs,
      @NonNull XRoundTextView tvFontSettings, @NonNull XTextView tvMoxie, @NonNull XTextView tvRead,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clTabs = clTabs;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.ivFontSettingsArrow = ivFontSettingsArrow;
    this.ivRecord = ivRecord;
    this.llClock = llClock;
    this.tvBeisong = tvBeisong;
    this.tvClock = tvClock;
    this.tvDirs = tvDirs;
    this.tvFontSettings = tvFontSettings;
    this.tvMoxie = tvMoxie;
    this.tvRead = tvRead;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from its layout_* attributes and is left
   * for the caller to attach.
   */
  @NonNull
  public static ActivityComponentReciteStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the value it returns is the layout's root and not parent;
   * attaching happens in the next step.
   */
  @NonNull
  public static ActivityComponentReciteStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_component_recite_study, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills the fields in declaration order and exits the labelled block at the first null. For
   * example, if iv_clock is missing, the back view has already been found, the search stops there,
   * and the font-settings and later views are never looked up.
   */
  @NonNull
  public static ActivityComponentReciteStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_tabs;
      // The generic findViewById casts the found view to XRoundConstraintLayout, so a different
      // view type with this id throws a ClassCastException rather than giving null.
      XRoundConstraintLayout clTabs = rootView.findViewById(id);
      if (clTabs == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      AppCompatImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_font_settings_arrow;
      AppCompatImageView ivFontSettingsArrow = rootView.findViewById(id);
      if (ivFontSettingsArrow == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      XRoundLinearLayout llClock = rootView.findViewById(id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.tv_beisong;
      XTextView tvBeisong = rootView.findViewById(id);
      if (tvBeisong == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      AppCompatTextView tvClock = rootView.findViewById(id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_dirs;
      XRoundTextView tvDirs = rootView.findViewById(id);
      if (tvDirs == null) {
        break missingId;
      }

      id = R.id.tv_font_settings;
      XRoundTextView tvFontSettings = rootView.findViewById(id);
      if (tvFontSettings == null) {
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

      // Runs only after every lookup is non-null; rootView must itself be a ConstraintLayout, or
      // this cast throws.
      return new ActivityComponentReciteStudyBinding((ConstraintLayout) rootView, clTabs, clToolbar,
          ivBack, ivClock, ivFontSettingsArrow, ivRecord, llClock, tvBeisong, tvClock, tvDirs,
          tvFontSettings, tvMoxie, tvRead, viewPager2);
    }
    // getResourceName maps the id of the first missing view to a package:id/entry name, for
    // example one ending in id/iv_clock.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

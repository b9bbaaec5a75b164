/*
 * Typed view holder for the activity_chinese_culture_history layout, rooted in a LinearLayout.
 * inflate builds the tree and bind looks up its seven required children by id, throwing if any is
 * absent. The private constructor then stores them in public final fields.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class ActivityChineseCultureHistoryBinding implements ViewBinding {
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
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ActivityChineseCultureHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull XCardConstraintLayout clToolbar, @NonNull XImageView ivBack,
      @NonNull XTextView tvBeisong, @NonNull XTextView tvMoxie, @NonNull XTextView tvRead,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.tvBeisong = tvBeisong;
    this.tvMoxie = tvMoxie;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseCultureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseCultureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's own root. A non-null parent still
    // supplies layout params, and a parent must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chinese_culture_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseCultureHistoryBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing id survives the break.
    int id;
    // Checks run in field order and stop at the first missing view.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChineseCultureHistoryBinding((LinearLayout) rootView, clToolbar, ivBack,
          tvBeisong, tvMoxie, tvRead, tvTitle, viewPager2);
    }
    // The resource name of the first missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

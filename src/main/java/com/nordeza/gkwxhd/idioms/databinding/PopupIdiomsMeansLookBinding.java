/*
 * Binds the popup_idioms_means_look layout. inflate builds the view tree from the resource and
 * passes its root to bind, which finds eight child views by id and exposes them as final public
 * fields. Lookups run in field order and stop at the first id that is absent, which is then
 * reported by resource name. The root must be a ConstraintLayout, since bind casts it.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XImageView;

public final class PopupIdiomsMeansLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no image methods from this field.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final XImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final XImageView ivRight;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final ViewPager2 viewPager;

  private PopupIdiomsMeansLookBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull ImageView ivClose, @NonNull XImageView ivLeft, @NonNull AppCompatImageView ivNoData,
      @NonNull ImageView ivPlayAudio, @NonNull XImageView ivRight, @NonNull TextView tvNoData,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivNoData = ivNoData;
    this.ivPlayAudio = ivPlayAudio;
    this.ivRight = ivRight;
    this.tvNoData = tvNoData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsMeansLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsMeansLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater can build layout params for the root from it, yet the root
    // is attached only by the addView below.
    View root = inflater.inflate(R.layout.popup_idioms_means_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsMeansLookBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findViewById searches the root and all its descendants, so a view nested at any depth is
      // found.
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      XImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      AppCompatImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_right;
      XImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new PopupIdiomsMeansLookBinding((ConstraintLayout) rootView, ivBg, ivClose, ivLeft,
          ivNoData, ivPlayAudio, ivRight, tvNoData, viewPager);
    }
    // getResourceName returns the package:type/entry form, so a missing view_pager is reported by
    // its full id name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small loading placeholder made of a GIF view and a text label under a LinearLayout root.
 * The inflate methods build the layout and then pass it to bind. bind finds both children by id,
 * reports the first missing one by its resource name, and casts the root.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

import pl.droidsonroids.gif.GifImageView;

public final class IncludeChineseLoadingTinyPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final TextView tvLoading;

  private IncludeChineseLoadingTinyPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChineseLoadingTinyPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChineseLoadingTinyPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chinese_loading_tiny_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up gif_loading first, then tv_loading. If the first is missing, the second is never
   * checked and the error names gif_loading.
   */
  @SuppressLint("MissingResourceType")
  @NonNull
  public static IncludeChineseLoadingTinyPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gif_loading;
      GifImageView gifLoading = rootView.findViewById(id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new IncludeChineseLoadingTinyPlaceholderBinding((LinearLayout) rootView, gifLoading,
          tvLoading);
    }
    // The message names the id that failed, in the form produced by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

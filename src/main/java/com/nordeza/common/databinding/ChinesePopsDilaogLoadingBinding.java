/*
 * Wraps the chinese_pops_dilaog_loading view, exposing its XCardLinearLayout root through
 * getRoot() along with a GifImageView and a message text view found by id. inflate produces the
 * view and bind performs the lookups. The first view that can't be found ends bind with a
 * NullPointerException naming its id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ChinesePopsDilaogLoadingBinding implements ViewBinding {
  @NonNull
  private final XCardLinearLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final TextView tvMessage;

  private ChinesePopsDilaogLoadingBinding(@NonNull XCardLinearLayout rootView,
      @NonNull GifImageView gifImageView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public XCardLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinesePopsDilaogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinesePopsDilaogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here. Attaching is done afterwards by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chinese_pops_dilaog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinesePopsDilaogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gif_image_view;
      // The match is cast to GifImageView on assignment, so a view with id gif_image_view of
      // another class throws ClassCastException here.
      GifImageView gifImageView = rootView.findViewById(id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // This is checked only after gif_image_view was found, so when both views are missing the
      // error names gif_image_view.
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast runs last, after both lookups succeed. A root of the wrong class with a
      // missing child therefore reports the missing id rather than ClassCastException.
      return new ChinesePopsDilaogLoadingBinding((XCardLinearLayout) rootView, gifImageView,
          tvMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

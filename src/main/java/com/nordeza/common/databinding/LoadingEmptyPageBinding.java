/*
 * Binds loading_empty_page, exposing its image and its text view under a LinearLayout root.
 * inflate creates the layout and hands the root to bind. bind finds empty_img and then empty_text,
 * and on the first one absent throws an exception that names it by resource name.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LoadingEmptyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  private LoadingEmptyPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached in the next step, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingEmptyPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Breaking out leaves id at the missing child. Example: if empty_img is absent, id stays
    // R.id.empty_img and empty_text is never looked up.
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = (ImageView) rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoadingEmptyPageBinding((LinearLayout) rootView, emptyImg, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

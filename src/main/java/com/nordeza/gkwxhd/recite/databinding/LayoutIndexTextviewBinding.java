/*
 * Binds a layout holding a title text view and an indicator view under a `LinearLayout` root. Its
 * shape matches the index text view item binding, but it inflates its own layout resource. The
 * `inflate` overloads create the view and pass it to `bind`. `bind` requires both children and
 * throws naming the first missing id.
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

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundView;

public final class LayoutIndexTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XRoundView viewIndicator;

  private LayoutIndexTextviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull XRoundView viewIndicator) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so the parent only provides layout params. The inflated root is
    // what reaches `bind`.
    View root = inflater.inflate(R.layout.layout_index_textview, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexTextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // `id` is set before each lookup. If `tv_title` is found but `view_indicator` is not, the
      // break leaves `id` equal to `R.id.view_indicator`.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      XRoundView viewIndicator = rootView.findViewById(id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root must be a `LinearLayout`, or the cast throws `ClassCastException`.
      return new LayoutIndexTextviewBinding((LinearLayout) rootView, tvTitle, viewIndicator);
    }
    // This is reached only via a break. `getResourceName` gives the `package:id/entry` string used
    // in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

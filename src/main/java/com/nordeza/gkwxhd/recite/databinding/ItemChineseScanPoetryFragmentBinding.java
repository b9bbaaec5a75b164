/*
 * Binds the layout for one scan-poetry list item, exposing its single title text view. The
 * `inflate` overloads create the view and pass it to `bind`. `bind` either returns a binding or
 * throws, naming the missing id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.view.XTextView;

public final class ItemChineseScanPoetryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTextView tvTitle;

  private ItemChineseScanPoetryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull XTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseScanPoetryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseScanPoetryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step,
    // which requires a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_chinese_scan_poetry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseScanPoetryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title is the only required child. If it is absent, the block breaks with `id` still
      // set to `R.id.tv_title`.
      id = R.id.tv_title;
      XTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
      return new ItemChineseScanPoetryFragmentBinding((ConstraintLayout) rootView, tvTitle);
    }
    // This is reached only when the lookup above failed. The message carries the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the base_layout_empty view, exposing its root LinearLayout as getRoot() and as llEmpty,
 * plus a text view found by id inside it. inflate builds the view and hands it to bind. If the
 * text view is absent, bind throws NullPointerException naming its resource id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class BaseLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private BaseLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is false. Attaching happens in
    // the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast requires the layout's root to be a LinearLayout. A null rootView gets through
      // this cast and then fails at the findViewById call below.
      LinearLayout llEmpty = (LinearLayout) rootView;

      id = R.id.tv_empty;
      // findViewById checks the root and its descendants, and the assignment casts the match. A
      // view with this id that isn't an AppCompatTextView therefore throws ClassCastException
      // before the null check.
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new BaseLayoutEmptyBinding((LinearLayout) rootView, llEmpty, tvEmpty);
    }
    // getResourceName supplies the full package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

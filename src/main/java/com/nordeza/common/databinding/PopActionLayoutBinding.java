/*
 * Binds pop_action_layout, whose views are the imported X widget classes: an XLinearLayout root,
 * an XCardFrameLayout container and two XImageView arrows. inflate creates the layout and passes
 * the root to bind. bind finds fl_container, iv_arrow_down and iv_arrow_up in that order and
 * throws at the first one that is absent. Callers then use the typed fields instead of looking up
 * and casting each view themselves.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XLinearLayout;

public final class PopActionLayoutBinding implements ViewBinding {
  @NonNull
  private final XLinearLayout rootView;

  @NonNull
  public final XCardFrameLayout flContainer;

  @NonNull
  public final XImageView ivArrowDown;

  @NonNull
  public final XImageView ivArrowUp;

  private PopActionLayoutBinding(@NonNull XLinearLayout rootView,
      @NonNull XCardFrameLayout flContainer, @NonNull XImageView ivArrowDown,
      @NonNull XImageView ivArrowUp) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowUp = ivArrowUp;
  }

  /**
   * The return type is narrowed to XLinearLayout, so callers get the concrete root class without
   * casting.
   */
  @Override
  @NonNull
  public XLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attaching happens below when requested, and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A missing child breaks out with id left at its id. Example: if iv_arrow_up is absent, the
    // container and down arrow are found, id stays R.id.iv_arrow_up, and the message names it.
    missingId: {
      id = R.id.fl_container;
      XCardFrameLayout flContainer = (XCardFrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      XImageView ivArrowDown = (XImageView) rootView.findViewById(id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      XImageView ivArrowUp = (XImageView) rootView.findViewById(id);
      if (ivArrowUp == null) {
        break missingId;
      }

      // ivArrowDown and ivArrowUp share a type, so their order must match the constructor's or the
      // arrows are swapped silently. The root must be an XLinearLayout, or the cast throws
      // ClassCastException.
      return new PopActionLayoutBinding((XLinearLayout) rootView, flContainer, ivArrowDown,
          ivArrowUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

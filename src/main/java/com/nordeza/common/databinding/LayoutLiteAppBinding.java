/*
 * Wraps the views of the layout_lite_app layout so callers reach its two frames, its time text and
 * its left view through typed fields instead of repeated lookups. Either inflate overload creates
 * the layout and passes its root to bind. bind finds every child by id, checks each one, and only
 * then builds the instance. A caller that already holds an inflated view can call bind directly;
 * the fields are set once, in the private constructor.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LayoutLiteAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageClose;

  @NonNull
  public final FrameLayout imageMore;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewLeft;

  private LayoutLiteAppBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageClose,
      @NonNull FrameLayout imageMore, @NonNull TextView textTime, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageMore = imageMore;
    this.textTime = textTime;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout parameters from
    // it without adding the view. The addView call below then attaches it exactly once. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_lite_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteAppBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Leaving this labelled block early skips the return, and id still holds the last id looked
    // up. Reaching the return means all four views were found. Example: if imageClose is found but
    // imageMore is missing, id stays R.id.imageMore and the exception names that resource.
    missingId: {
      id = R.id.imageClose;
      FrameLayout imageClose = (FrameLayout) rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageMore;
      FrameLayout imageMore = (FrameLayout) rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutLiteAppBinding((LinearLayout) rootView, imageClose, imageMore, textTime,
          viewLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

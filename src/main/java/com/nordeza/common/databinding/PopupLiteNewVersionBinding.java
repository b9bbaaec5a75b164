/*
 * Binds the lite new-version popup, giving typed access to its ConstraintLayout root, a title and
 * content text, two action text views and a Banner from the youth banner library. The inflate
 * overloads create the view tree and pass it to bind, which resolves the five children in a fixed
 * order. bind returns a binding only when all five are found; otherwise it throws and names the
 * first one missing.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupLiteNewVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final XRoundTextView textClose;

  @NonNull
  public final TextView textKnow;

  @NonNull
  public final TextView title;

  /**
   * Written with its fully qualified class name instead of an import. The field is called view
   * because its layout id is view, which makes it easy to confuse with the View type.
   */
  @NonNull
  public final com.youth.banner.Banner view;

  private PopupLiteNewVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull XRoundTextView textClose, @NonNull TextView textKnow, @NonNull TextView title,
      @NonNull com.youth.banner.Banner view) {
    this.rootView = rootView;
    this.content = content;
    this.textClose = textClose;
    this.textKnow = textKnow;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this popup's ConstraintLayout rather than the parent.
    // Attaching follows only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_lite_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteNewVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids content, title and view are plain words, so each lookup depends on this layout
      // using exactly those ids for these views.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textClose;
      XRoundTextView textClose = rootView.findViewById(id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textKnow;
      TextView textKnow = rootView.findViewById(id);
      if (textKnow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // findViewById returns a generic type, so a view with id view that is not a Banner causes a
      // ClassCastException at this assignment, not the missing-view exception.
      com.youth.banner.Banner view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new PopupLiteNewVersionBinding((ConstraintLayout) rootView, content, textClose,
          textKnow, title, view);
    }
    // Because id is reassigned before each lookup, it names the failed child. For example, if only
    // title is missing, the message ends with id/title, and the Banner lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

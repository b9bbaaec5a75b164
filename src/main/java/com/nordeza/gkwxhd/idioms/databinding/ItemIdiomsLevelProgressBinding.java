/*
 * Binds a level-progress item: a LinearLayout root holding a card text view and a rounded line
 * view. inflate builds the tree from item_idioms_level_progress and hands it to bind. bind finds
 * both children by id and casts the root when building the binding. A missing child stops bind
 * with an exception naming that id.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.roundview.XRoundView;

public final class ItemIdiomsLevelProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCardTextView tvContent;

  @NonNull
  public final XRoundView viewLine;

  private ItemIdiomsLevelProgressBinding(@NonNull LinearLayout rootView,
      @NonNull XCardTextView tvContent, @NonNull XRoundView viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsLevelProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsLevelProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and false keeps the return value the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_idioms_level_progress, parent, false);
    // Attaching is done here by hand, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsLevelProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // tv_content is checked before view_line, so if both are missing, tv_content is the one named.
    missingId: {
      id = R.id.tv_content;
      XCardTextView tvContent = (XCardTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      XRoundView viewLine = (XRoundView) rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new ItemIdiomsLevelProgressBinding((LinearLayout) rootView, tvContent, viewLine);
    }
    // getResourceName maps the failed id to a name such as package:id/view_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

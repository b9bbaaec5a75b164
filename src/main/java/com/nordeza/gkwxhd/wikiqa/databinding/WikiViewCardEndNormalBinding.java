/*
 * Binds the wiki_view_card_end_normal layout: its ConstraintLayout root, a FrameLayout container,
 * a TextView and an AppCompatTextView. inflate builds the layout and passes it to bind. bind finds
 * the three views by id and throws a NullPointerException naming the first one missing, so a
 * binding is never half filled.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;

public final class WikiViewCardEndNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain FrameLayout, so the view under pag_container may be a FrameLayout or any
   * subclass. A view of another type fails with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WikiViewCardEndNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pagContainer, @NonNull TextView tvResult,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.pagContainer = pagContainer;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardEndNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardEndNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching to parent happens
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wiki_view_card_end_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardEndNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws once all three lookups
      // have succeeded.
      return new WikiViewCardEndNormalBinding((ConstraintLayout) rootView, pagContainer, tvResult,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

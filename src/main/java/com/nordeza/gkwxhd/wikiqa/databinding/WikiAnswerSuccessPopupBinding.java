/*
 * Binds the wiki_answer_success_popup layout, holding its root ConstraintLayout and two
 * FrameLayout children under pag_combo_container and pag_container. The inflate methods build the
 * tree and pass it to bind, which checks both ids in turn. It returns an instance only when both
 * are found and otherwise throws a NullPointerException naming the first absent id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;

public final class WikiAnswerSuccessPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pagComboContainer;

  @NonNull
  public final FrameLayout pagContainer;

  private WikiAnswerSuccessPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pagComboContainer, @NonNull FrameLayout pagContainer) {
    this.rootView = rootView;
    this.pagComboContainer = pagComboContainer;
    this.pagContainer = pagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiAnswerSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiAnswerSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the inflated root is what gets
    // returned and bound.
    View root = inflater.inflate(R.layout.wiki_answer_success_popup, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing true with null fails on this call with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiAnswerSuccessPopupBinding bind(@NonNull View rootView) {
    int id;
    // pag_combo_container is checked first, so if both views are missing, the message names only
    // that one.
    missingId: {
      id = R.id.pag_combo_container;
      FrameLayout pagComboContainer = rootView.findViewById(id);
      if (pagComboContainer == null) {
        break missingId;
      }

      id = R.id.pag_container;
      // The two fields are distinct FrameLayouts found under separate ids, so content added to one
      // does not land in the other.
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new WikiAnswerSuccessPopupBinding((ConstraintLayout) rootView, pagComboContainer,
          pagContainer);
    }
    // The resource name is derived from the last id tried, the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

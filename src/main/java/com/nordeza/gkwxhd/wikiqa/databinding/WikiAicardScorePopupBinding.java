/*
 * Binds the wiki_aicard_score_popup layout: its root ConstraintLayout and one FrameLayout found
 * under pag_container. Both inflate methods hand the tree to bind, which returns a complete
 * instance or throws a NullPointerException naming the missing id.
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

public final class WikiAicardScorePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pagContainer;

  private WikiAicardScorePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pagContainer) {
    this.rootView = rootView;
    this.pagContainer = pagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiAicardScorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiAicardScorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wiki_aicard_score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiAicardScorePopupBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the break path can only ever report pag_container.
    missingId: {
      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new WikiAicardScorePopupBinding((ConstraintLayout) rootView, pagContainer);
    }
    // Looks up the resource name of the id that failed to resolve, for use in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

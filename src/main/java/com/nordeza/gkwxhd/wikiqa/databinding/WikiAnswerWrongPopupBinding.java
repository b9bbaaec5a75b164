/*
 * Binds the wiki_answer_wrong_popup layout, exposing its root ConstraintLayout and one
 * XRoundTextView under tv_title. Both inflate methods pass the inflated tree to bind, which yields
 * a complete instance only if the view exists and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiAnswerWrongPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundTextView tvTitle;

  private WikiAnswerWrongPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiAnswerWrongPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiAnswerWrongPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, which bind then wraps.
    View root = inflater.inflate(R.layout.wiki_answer_wrong_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiAnswerWrongPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // If the view under tv_title is not an XRoundTextView, the cast on assignment throws
      // ClassCastException.
      XRoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout.
      return new WikiAnswerWrongPopupBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Only tv_title can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

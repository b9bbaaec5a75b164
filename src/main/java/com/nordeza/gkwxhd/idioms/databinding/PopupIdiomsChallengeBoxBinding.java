/*
 * Gives typed access to the four named views of the popup_idioms_challenge_box layout. inflate
 * creates the tree and delegates to bind, which looks up guideline, pag_container, tv_score_get
 * and tv_score_get_tips in that order. It builds the binding only when all four exist; otherwise
 * it throws, naming the first one missing.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopupIdiomsChallengeBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final TextView tvScoreGet;

  @NonNull
  public final TextView tvScoreGetTips;

  /**
   * Private: instances come only from bind, which has already null-checked each reference.
   */
  private PopupIdiomsChallengeBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull FrameLayout pagContainer,
      @NonNull TextView tvScoreGet, @NonNull TextView tvScoreGetTips) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.pagContainer = pagContainer;
    this.tvScoreGet = tvScoreGet;
    this.tvScoreGetTips = tvScoreGetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsChallengeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsChallengeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params; passing true here would make the
    // inflater return the parent instead of the root that bind expects.
    View root = inflater.inflate(R.layout.popup_idioms_challenge_box, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsChallengeBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.tv_score_get;
      TextView tvScoreGet = rootView.findViewById(id);
      if (tvScoreGet == null) {
        break missingId;
      }

      id = R.id.tv_score_get_tips;
      TextView tvScoreGetTips = rootView.findViewById(id);
      if (tvScoreGetTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new PopupIdiomsChallengeBoxBinding((ConstraintLayout) rootView, guideline,
          pagContainer, tvScoreGet, tvScoreGetTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

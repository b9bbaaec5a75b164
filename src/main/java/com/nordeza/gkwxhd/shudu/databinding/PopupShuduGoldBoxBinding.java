/*
 * Binds the popup_shudu_gold_box views to typed fields following the ViewBinding contract. Both
 * inflate overloads end in bind, which looks up a guideline, a frame layout and two text views
 * under the root and then calls the private constructor. The root must be a ConstraintLayout. A
 * missing id stops the lookups and throws with that id's resource name.
 */
package com.nordeza.gkwxhd.shudu.databinding;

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

import com.nordeza.gkwxhd.shudu.R;

public final class PopupShuduGoldBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is required like the other views, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final TextView tvScoreGet;

  @NonNull
  public final TextView tvScoreGetTips;

  private PopupShuduGoldBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull FrameLayout pagContainer, @NonNull TextView tvScoreGet,
      @NonNull TextView tvScoreGetTips) {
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
  public static PopupShuduGoldBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShuduGoldBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is the layout's own. parent, when
    // given, only provides layout params until addView below, and a true attachToParent needs it
    // non-null.
    View root = inflater.inflate(R.layout.popup_shudu_gold_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShuduGoldBoxBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // With pag_container and tv_score_get both missing, the first break leaves id at
    // R.id.pag_container. Only that name then appears in the message.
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

      // The cast requires a ConstraintLayout root, the type getRoot returns.
      return new PopupShuduGoldBoxBinding((ConstraintLayout) rootView, guideline, pagContainer,
          tvScoreGet, tvScoreGetTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

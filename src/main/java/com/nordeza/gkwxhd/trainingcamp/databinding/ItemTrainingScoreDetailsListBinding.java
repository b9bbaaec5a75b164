/*
 * Wraps the layout item_training_score_details_list, a ConstraintLayout row holding three text
 * views and a bottom divider. Both inflate overloads end in bind, which looks up the four children
 * by ID and keeps them with the root. The first child that cannot be found stops binding with an
 * exception that names it.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingScoreDetailsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvGetWay;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ItemTrainingScoreDetailsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGetTime, @NonNull TextView tvGetWay, @NonNull TextView tvScore,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.tvGetTime = tvGetTime;
    this.tvGetWay = tvGetWay;
    this.tvScore = tvScore;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static ItemTrainingScoreDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingScoreDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters for that container. Attaching is
    // separate, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_training_score_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingScoreDetailsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Lookups go tv_get_time, tv_get_way, tv_score, then view_bottom_line. If both tv_score and
    // view_bottom_line were absent, only tv_score would be reported.
    missingId: {
      id = R.id.tv_get_time;
      TextView tvGetTime = rootView.findViewById(id);
      if (tvGetTime == null) {
        break missingId;
      }

      id = R.id.tv_get_way;
      TextView tvGetWay = rootView.findViewById(id);
      if (tvGetWay == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Read as a plain View, so the divider can be any widget type.
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTrainingScoreDetailsListBinding((ConstraintLayout) rootView, tvGetTime,
          tvGetWay, tvScore, viewBottomLine);
    }
    // id is the ID whose lookup broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the team rank layout, holding its ConstraintLayout root plus typed references to a line
 * view and a RecyclerView. Both inflate methods route through bind, which checks the two ids in
 * order and throws with the resource name of the first one that is missing.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class IdiomsRankTeamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineYellow;

  @NonNull
  public final RecyclerView recyclerChart;

  private IdiomsRankTeamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineYellow, @NonNull RecyclerView recyclerChart) {
    this.rootView = rootView;
    this.lineYellow = lineYellow;
    this.recyclerChart = recyclerChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomsRankTeamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomsRankTeamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the layout root that bind expects
    // while the parent still supplies LayoutParams. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.idioms_rank_team_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomsRankTeamLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_yellow;
      View lineYellow = rootView.findViewById(id);
      if (lineYellow == null) {
        break missingId;
      }

      id = R.id.recycler_chart;
      RecyclerView recyclerChart = rootView.findViewById(id);
      if (recyclerChart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new IdiomsRankTeamLayoutBinding((ConstraintLayout) rootView, lineYellow,
          recyclerChart);
    }
    // id still holds whichever lookup failed. If line_yellow is found but recycler_chart is not,
    // the message names recycler_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

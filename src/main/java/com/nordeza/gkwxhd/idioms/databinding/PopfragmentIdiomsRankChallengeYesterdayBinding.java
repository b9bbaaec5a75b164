/*
 * Gives typed access to the views of the yesterday rank-challenge popup layout, whose root must be
 * a FrameLayout. Both inflate overloads end in bind, which looks up each required child by id and
 * stops at the first one that is absent. When all are found, bind passes them to the private
 * constructor, and getRoot returns the root that bind was given. Every field is final and set
 * once, so a binding always reflects the single view tree it was built from.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopfragmentIdiomsRankChallengeYesterdayBinding implements ViewBinding {
  /**
   * Stays private and is reached only through getRoot; it is typed as FrameLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTeamDragon;

  @NonNull
  public final TextView tvTeamRosefinch;

  @NonNull
  public final TextView tvTeamTiger;

  @NonNull
  public final TextView tvTeamTortoise;

  private PopfragmentIdiomsRankChallengeYesterdayBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDay,
      @NonNull TextView tvTeamDragon, @NonNull TextView tvTeamRosefinch,
      @NonNull TextView tvTeamTiger, @NonNull TextView tvTeamTortoise) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDay = tvDay;
    this.tvTeamDragon = tvTeamDragon;
    this.tvTeamRosefinch = tvTeamRosefinch;
    this.tvTeamTiger = tvTeamTiger;
    this.tvTeamTortoise = tvTeamTortoise;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopfragmentIdiomsRankChallengeYesterdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopfragmentIdiomsRankChallengeYesterdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but with attachToRoot false, so the parent can
    // supply layout params while the layout's own root is returned instead of the parent, which
    // bind needs. Attaching is then done by hand. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.popfragment_idioms_rank_challenge_yesterday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopfragmentIdiomsRankChallengeYesterdayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if both tv_day and
    // tv_team_tiger were absent, only tv_day would be reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_team_dragon;
      TextView tvTeamDragon = rootView.findViewById(id);
      if (tvTeamDragon == null) {
        break missingId;
      }

      id = R.id.tv_team_rosefinch;
      TextView tvTeamRosefinch = rootView.findViewById(id);
      if (tvTeamRosefinch == null) {
        break missingId;
      }

      id = R.id.tv_team_tiger;
      TextView tvTeamTiger = rootView.findViewById(id);
      if (tvTeamTiger == null) {
        break missingId;
      }

      id = R.id.tv_team_tortoise;
      TextView tvTeamTortoise = rootView.findViewById(id);
      if (tvTeamTortoise == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new PopfragmentIdiomsRankChallengeYesterdayBinding((FrameLayout) rootView, recyclerView,
          tvDay, tvTeamDragon, tvTeamRosefinch, tvTeamTiger, tvTeamTortoise);
    }
    // At this point id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

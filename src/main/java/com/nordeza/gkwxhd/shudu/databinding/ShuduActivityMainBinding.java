/*
 * Wraps the inflated home layout and holds a typed reference to the root and to each of its eleven
 * child views. The two inflate methods always inflate without attaching, add the root to parent
 * themselves only when asked, and then pass the root to bind. bind looks up each view by ID in a
 * fixed order and builds the binding only after every lookup has succeeded. The first view that is
 * not found ends the chain and raises an exception that names its ID.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.progressbar.XProgressBar;

/** Binds shudu_activity_main, in the form the view binding generator writes. */
public final class ShuduActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCheckBox cboxHomeMusic;

  @NonNull
  public final ConstraintLayout clPk;

  @NonNull
  public final ConstraintLayout clStudy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final XProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentLevelTips;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWhatsSudoku;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ShuduActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull XCheckBox cboxHomeMusic, @NonNull ConstraintLayout clPk, @NonNull ConstraintLayout clStudy, @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llRank, @NonNull XProgressBar progressBar, @NonNull TextView tvCurrentLevel, @NonNull TextView tvCurrentLevelTips, @NonNull TextView tvNextLevel, @NonNull TextView tvProgress, @NonNull TextView tvWhatsSudoku) {
    this.rootView = rootView;
    this.cboxHomeMusic = cboxHomeMusic;
    this.clPk = clPk;
    this.clStudy = clStudy;
    this.ivBack = ivBack;
    this.llRank = llRank;
    this.progressBar = progressBar;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentLevelTips = tvCurrentLevelTips;
    this.tvNextLevel = tvNextLevel;
    this.tvProgress = tvProgress;
    this.tvWhatsSudoku = tvWhatsSudoku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuduActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuduActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the code below attach the root itself, while parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.shudu_activity_main, parent, false);
    // parent is marked nullable but is used unchecked when attachToParent is true, so callers must
    // pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuduActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a failed lookup the code below the
    // block knows which view was missing.
    int id;
    // Any break jumps past the return to the throw at the end; if every lookup succeeds, the
    // method returns from inside the block.
    missingId: {
      id = R.id.cbox_home_music;
      XCheckBox cboxHomeMusic = rootView.findViewById(id);
      if (cboxHomeMusic == null) {
        break missingId;
      }

      id = R.id.cl_pk;
      ConstraintLayout clPk = rootView.findViewById(id);
      if (clPk == null) {
        break missingId;
      }

      id = R.id.cl_study;
      ConstraintLayout clStudy = rootView.findViewById(id);
      if (clStudy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = rootView.findViewById(id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      XProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_level_tips;
      TextView tvCurrentLevelTips = rootView.findViewById(id);
      if (tvCurrentLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_whats_sudoku;
      TextView tvWhatsSudoku = rootView.findViewById(id);
      if (tvWhatsSudoku == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ShuduActivityMainBinding((ConstraintLayout) rootView, cboxHomeMusic, clPk, clStudy, ivBack, llRank, progressBar, tvCurrentLevel, tvCurrentLevelTips, tvNextLevel, tvProgress, tvWhatsSudoku);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shudu_activity_game layout, a constraint-layout root with twenty-two required child
 * views, to final fields so callers need no lookups of their own. Both inflate overloads build the
 * tree and pass its root to bind; the one-argument form uses no parent and does not attach. bind
 * resolves each id in a fixed order and either returns a complete binding or throws naming the
 * first id it could not find. The constructor is private and called only after every lookup
 * succeeds, so no instance ever has a null field.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.nordeza.gkwxhd.shudu.view.AnimDownloadProgressButton;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class ShuduActivityGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCheckBox cboxGameMusic;

  @NonNull
  public final XCardConstraintLayout clProgressBar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A check box rather than an image view, so it carries checked state, as cboxGameMusic does.
   */
  @NonNull
  public final XCheckBox ivNote;

  @NonNull
  public final AppCompatImageView ivShot;

  @NonNull
  public final LinearLayout llNote;

  /**
   * Declared as a card layout, unlike llNote, llShot and llTopMenu, which are LinearLayout.
   */
  @NonNull
  public final XCardConstraintLayout llRightResult;

  @NonNull
  public final XRoundLinearLayout llScore;

  @NonNull
  public final LinearLayout llShot;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final AnimDownloadProgressButton progressBtn;

  @NonNull
  public final RecyclerView recyclerKeyboard;

  /**
   * recyclerKeyboard and recyclerView are separate RecyclerView instances under distinct ids. Each
   * needs its own layout manager and adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XRoundTextView tvCommit;

  @NonNull
  public final AppCompatTextView tvLevelTitle;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvRightResult;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvShotArrow;

  @NonNull
  public final XRoundTextView tvTime;

  @NonNull
  public final XRoundTextView tvWrongResult;

  /**
   * Private, so bind is the only way to build one. Arguments follow the field order.
   */
  private ShuduActivityGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckBox cboxGameMusic, @NonNull XCardConstraintLayout clProgressBar,
      @NonNull AppCompatImageView ivBack, @NonNull XCheckBox ivNote,
      @NonNull AppCompatImageView ivShot, @NonNull LinearLayout llNote,
      @NonNull XCardConstraintLayout llRightResult, @NonNull XRoundLinearLayout llScore,
      @NonNull LinearLayout llShot, @NonNull LinearLayout llTopMenu,
      @NonNull AnimDownloadProgressButton progressBtn, @NonNull RecyclerView recyclerKeyboard,
      @NonNull RecyclerView recyclerView, @NonNull XRoundTextView tvCommit,
      @NonNull AppCompatTextView tvLevelTitle, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvRightResult,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvShotArrow,
      @NonNull XRoundTextView tvTime, @NonNull XRoundTextView tvWrongResult) {
    this.rootView = rootView;
    this.cboxGameMusic = cboxGameMusic;
    this.clProgressBar = clProgressBar;
    this.ivBack = ivBack;
    this.ivNote = ivNote;
    this.ivShot = ivShot;
    this.llNote = llNote;
    this.llRightResult = llRightResult;
    this.llScore = llScore;
    this.llShot = llShot;
    this.llTopMenu = llTopMenu;
    this.progressBtn = progressBtn;
    this.recyclerKeyboard = recyclerKeyboard;
    this.recyclerView = recyclerView;
    this.tvCommit = tvCommit;
    this.tvLevelTitle = tvLevelTitle;
    this.tvNote = tvNote;
    this.tvProgress = tvProgress;
    this.tvRightResult = tvRightResult;
    this.tvScore = tvScore;
    this.tvShotArrow = tvShotArrow;
    this.tvTime = tvTime;
    this.tvWrongResult = tvWrongResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuduActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShuduActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself rather than
    // parent, which is what bind expects. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.shudu_activity_game, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater so the value passed to bind stays the
      // layout root. A null parent with attachToParent true throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuduActivityGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cbox_game_music;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicate id binds whichever view that search reaches first. The assignment casts to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of reaching the missing-id path.
      XCheckBox cboxGameMusic = rootView.findViewById(id);
      if (cboxGameMusic == null) {
        break missingId;
      }

      id = R.id.cl_progress_bar;
      XCardConstraintLayout clProgressBar = rootView.findViewById(id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_note;
      XCheckBox ivNote = rootView.findViewById(id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_shot;
      AppCompatImageView ivShot = rootView.findViewById(id);
      if (ivShot == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_right_result;
      XCardConstraintLayout llRightResult = rootView.findViewById(id);
      if (llRightResult == null) {
        break missingId;
      }

      id = R.id.ll_score;
      XRoundLinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_shot;
      LinearLayout llShot = rootView.findViewById(id);
      if (llShot == null) {
        break missingId;
      }

      id = R.id.ll_top_menu;
      LinearLayout llTopMenu = rootView.findViewById(id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.progress_btn;
      AnimDownloadProgressButton progressBtn = rootView.findViewById(id);
      if (progressBtn == null) {
        break missingId;
      }

      id = R.id.recycler_keyboard;
      RecyclerView recyclerKeyboard = rootView.findViewById(id);
      if (recyclerKeyboard == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      XRoundTextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      AppCompatTextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_right_result;
      AppCompatTextView tvRightResult = rootView.findViewById(id);
      if (tvRightResult == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_shot_arrow;
      AppCompatTextView tvShotArrow = rootView.findViewById(id);
      if (tvShotArrow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      XRoundTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wrong_result;
      XRoundTextView tvWrongResult = rootView.findViewById(id);
      if (tvWrongResult == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. Keep the arguments in parameter
      // order: many share a type, such as the seven AppCompatTextView fields, so a swap would
      // still compile.
      return new ShuduActivityGameBinding((ConstraintLayout) rootView, cboxGameMusic, clProgressBar,
          ivBack, ivNote, ivShot, llNote, llRightResult, llScore, llShot, llTopMenu, progressBtn,
          recyclerKeyboard, recyclerView, tvCommit, tvLevelTitle, tvNote, tvProgress,
          tvRightResult, tvScore, tvShotArrow, tvTime, tvWrongResult);
    }
    // id holds the last id assigned before the break, which is the first missing one. With
    // tv_score absent, the checks for tv_shot_arrow, tv_time and tv_wrong_result never run, and
    // the message ends in package:id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

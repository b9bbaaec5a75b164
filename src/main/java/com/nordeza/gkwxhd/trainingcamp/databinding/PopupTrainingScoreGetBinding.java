/*
 * Wraps the popup_training_score_get layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. inflate builds the view tree and hands the root to bind. bind resolves seven
 * required children by ID, among them a task card, gold box and score images, a container frame, a
 * list and two score text views. An instance exists only when every lookup succeeds; the first
 * absent ID is reported through an exception.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;

public final class PopupTrainingScoreGetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XCardFrameLayout clTasks;

  @NonNull
  public final AppCompatImageView ivGoldBox;

  @NonNull
  public final AppCompatImageView ivScore;

  /**
   * Typed as a plain FrameLayout, so the layout may declare FrameLayout or any subclass for
   * pag_container.
   */
  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvScoreAdd;

  @NonNull
  public final TextView tvScoreGet;

  private PopupTrainingScoreGetBinding(@NonNull FrameLayout rootView,
      @NonNull XCardFrameLayout clTasks, @NonNull AppCompatImageView ivGoldBox,
      @NonNull AppCompatImageView ivScore, @NonNull FrameLayout pagContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvScoreAdd,
      @NonNull TextView tvScoreGet) {
    this.rootView = rootView;
    this.clTasks = clTasks;
    this.ivGoldBox = ivGoldBox;
    this.ivScore = ivScore;
    this.pagContainer = pagContainer;
    this.recyclerView = recyclerView;
    this.tvScoreAdd = tvScoreAdd;
    this.tvScoreGet = tvScoreGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingScoreGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingScoreGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with attach set to false, which keeps root
    // pointing at the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_training_score_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingScoreGetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup currently in progress, so a break reports the first missing view in the
    // order cl_tasks through tv_score_get.
    missingId: {
      id = R.id.cl_tasks;
      XCardFrameLayout clTasks = rootView.findViewById(id);
      if (clTasks == null) {
        break missingId;
      }

      id = R.id.iv_gold_box;
      AppCompatImageView ivGoldBox = rootView.findViewById(id);
      if (ivGoldBox == null) {
        break missingId;
      }

      id = R.id.iv_score;
      AppCompatImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_score_add;
      TextView tvScoreAdd = rootView.findViewById(id);
      if (tvScoreAdd == null) {
        break missingId;
      }

      id = R.id.tv_score_get;
      TextView tvScoreGet = rootView.findViewById(id);
      if (tvScoreGet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout or subclass; otherwise it throws
      // ClassCastException.
      return new PopupTrainingScoreGetBinding((FrameLayout) rootView, clTasks, ivGoldBox, ivScore,
          pagContainer, recyclerView, tvScoreAdd, tvScoreGet);
    }
    // getResourceName converts the failing ID to package:id/name text, for example ending in
    // id/pag_container when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

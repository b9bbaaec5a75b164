/*
 * Binds the item_training_task_card layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds six child views by id and keeps them with the root in an
 * immutable holder. bind also works on a tree inflated elsewhere, as long as its root is a
 * ConstraintLayout and every id is present. Otherwise it throws rather than return a holder with a
 * null field.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingTaskCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ivScore;

  @NonNull
  public final AppCompatImageView ivSelectIndicator;

  @NonNull
  public final XTextView tvDay;

  @NonNull
  public final XTextView tvScore;

  @NonNull
  public final XCardTextView tvTodayTag;

  private ItemTrainingTaskCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clCard, @NonNull AppCompatImageView ivScore,
      @NonNull AppCompatImageView ivSelectIndicator, @NonNull XTextView tvDay,
      @NonNull XTextView tvScore, @NonNull XCardTextView tvTodayTag) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivScore = ivScore;
    this.ivSelectIndicator = ivSelectIndicator;
    this.tvDay = tvDay;
    this.tvScore = tvScore;
    this.tvTodayTag = tvTodayTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and parent only lends layout parameters. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first null result leaves this block with id naming that
    // view. For example, if tv_day is absent, the three earlier finds succeed, id holds
    // R.id.tv_day, and the message below ends with its resource name, of the form
    // <package>:id/tv_day.
    missingId: {
      id = R.id.cl_card;
      XCardConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.iv_score;
      AppCompatImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.iv_select_indicator;
      AppCompatImageView ivSelectIndicator = rootView.findViewById(id);
      if (ivSelectIndicator == null) {
        break missingId;
      }

      id = R.id.tv_day;
      XTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_score;
      XTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_today_tag;
      XCardTextView tvTodayTag = rootView.findViewById(id);
      if (tvTodayTag == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root fails on this cast even after
      // all six ids were found.
      return new ItemTrainingTaskCardBinding((ConstraintLayout) rootView, clCard, ivScore,
          ivSelectIndicator, tvDay, tvScore, tvTodayTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

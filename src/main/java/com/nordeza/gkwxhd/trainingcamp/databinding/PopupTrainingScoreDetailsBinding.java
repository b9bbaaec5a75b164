/*
 * Exposes the popup_training_score_details layout as typed fields. These are a title block, a
 * rounded content area with a list, a GifImageView, a no-data image and text, several text views
 * and a bottom divider view. inflate builds the tree under an XCardConstraintLayout root and
 * passes it to bind. bind resolves twelve children by ID in a fixed order and stops at the first
 * absent one. Every field is required, so a layout change that drops or renames any of these IDs
 * makes bind throw instead of returning a binding.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

import pl.droidsonroids.gif.GifImageView;

public final class PopupTrainingScoreDetailsBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentTitle;

  @NonNull
  public final XRoundLinearLayout flContent;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvGetWay;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvScore;

  /**
   * Typed only as View, so any view class carrying the view_bottom_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewBottomLine;

  private PopupTrainingScoreDetailsBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull ConstraintLayout clContentTitle, @NonNull XRoundLinearLayout flContent,
      @NonNull GifImageView gifLoading, @NonNull AppCompatImageView ivNoData,
      @NonNull AppCompatImageView ivTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGetTime, @NonNull TextView tvGetWay, @NonNull TextView tvNoData,
      @NonNull TextView tvOk, @NonNull TextView tvScore, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.clContentTitle = clContentTitle;
    this.flContent = flContent;
    this.gifLoading = gifLoading;
    this.ivNoData = ivNoData;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.tvGetTime = tvGetTime;
    this.tvGetWay = tvGetWay;
    this.tvNoData = tvNoData;
    this.tvOk = tvOk;
    this.tvScore = tvScore;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added to parent here instead, so bind
    // always gets the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_training_score_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingScoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing ID.
    // Later lookups are then skipped.
    missingId: {
      id = R.id.cl_content_title;
      ConstraintLayout clContentTitle = rootView.findViewById(id);
      if (clContentTitle == null) {
        break missingId;
      }

      id = R.id.fl_content;
      XRoundLinearLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      GifImageView gifLoading = rootView.findViewById(id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      AppCompatImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // findViewById also matches the root itself, so an ID on the root view would satisfy any of
      // these lookups.
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root must be an XCardConstraintLayout, or this cast throws ClassCastException after
      // all twelve lookups have already succeeded.
      return new PopupTrainingScoreDetailsBinding((XCardConstraintLayout) rootView, clContentTitle,
          flContent, gifLoading, ivNoData, ivTitle, recyclerView, tvGetTime, tvGetWay, tvNoData,
          tvOk, tvScore, viewBottomLine);
    }
    // For example, a layout without tv_get_way but with everything before it produces a message
    // ending in id/tv_get_way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_wiki_exam layout so code can reach its thirteen required views through typed
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated tree to bind. Both routes end in bind, which finds
 * every view by ID and throws a NullPointerException naming the first ID it cannot find. Only
 * after every lookup succeeds does it call the private constructor, so a returned binding never
 * carries a null field.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.nordeza.gkwxhd.wikiqa.view.WikiRankView;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;

public final class ActivityWikiExamBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it is
   * given to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundLinearLayout btnRank;

  @NonNull
  public final XRoundTextView btnReset;

  @NonNull
  public final XImageView ivExamBack;

  @NonNull
  public final XImageView ivExamRule;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout recyclerEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExamPoint;

  @NonNull
  public final TextView tvExamTip;

  @NonNull
  public final ImageView tvExamTitle;

  @NonNull
  public final TextView tvRankNoData;

  @NonNull
  public final WikiRankView wikiRankView;

  /**
   * Private so that every instance comes out of bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityWikiExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundLinearLayout btnRank, @NonNull XRoundTextView btnReset,
      @NonNull XImageView ivExamBack, @NonNull XImageView ivExamRule,
      @NonNull AppCompatImageView ivRankNoData, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout recyclerEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvExamPoint, @NonNull TextView tvExamTip, @NonNull ImageView tvExamTitle,
      @NonNull TextView tvRankNoData, @NonNull WikiRankView wikiRankView) {
    this.rootView = rootView;
    this.btnRank = btnRank;
    this.btnReset = btnReset;
    this.ivExamBack = ivExamBack;
    this.ivExamRule = ivExamRule;
    this.ivRankNoData = ivRankNoData;
    this.layoutTop = layoutTop;
    this.recyclerEmpty = recyclerEmpty;
    this.recyclerView = recyclerView;
    this.tvExamPoint = tvExamPoint;
    this.tvExamTip = tvExamTip;
    this.tvExamTitle = tvExamTitle;
    this.tvRankNoData = tvRankNoData;
    this.wikiRankView = wikiRankView;
  }

  /**
   * Returns the same view that was passed to bind; after inflate with attachToParent false, the
   * caller still has to attach it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root element have nothing to resolve
   * against, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityWikiExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikiExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards, because with true
    // LayoutInflater.inflate would return the parent instead of the layout's root, and bind needs
    // the root; the parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_wiki_exam, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent despite the
    // Nullable annotation; with a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikiExamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup and leaves this labeled block at the first
    // null result, so afterwards id names exactly the missing view. For example, if btn_rank is
    // found but btn_reset is not, the block exits with id equal to R.id.btn_reset, and the
    // remaining lookups never run.
    missingId: {
      id = R.id.btn_rank;
      XRoundLinearLayout btnRank = rootView.findViewById(id);
      if (btnRank == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      XRoundTextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_exam_back;
      XImageView ivExamBack = rootView.findViewById(id);
      if (ivExamBack == null) {
        break missingId;
      }

      id = R.id.iv_exam_rule;
      XImageView ivExamRule = rootView.findViewById(id);
      if (ivExamRule == null) {
        break missingId;
      }

      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_empty;
      LinearLayout recyclerEmpty = rootView.findViewById(id);
      if (recyclerEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_exam_point;
      TextView tvExamPoint = rootView.findViewById(id);
      if (tvExamPoint == null) {
        break missingId;
      }

      id = R.id.tv_exam_tip;
      TextView tvExamTip = rootView.findViewById(id);
      if (tvExamTip == null) {
        break missingId;
      }

      id = R.id.tv_exam_title;
      ImageView tvExamTitle = rootView.findViewById(id);
      if (tvExamTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      id = R.id.wiki_rank_view;
      WikiRankView wikiRankView = rootView.findViewById(id);
      if (wikiRankView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityWikiExamBinding((ConstraintLayout) rootView, btnRank, btnReset, ivExamBack,
          ivExamRule, ivRankNoData, layoutTop, recyclerEmpty, recyclerView, tvExamPoint, tvExamTip,
          tvExamTitle, tvRankNoData, wikiRankView);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/btn_reset" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the wiki_view_card_end_mmodi_test layout, storing each view once in a final field next to
 * the ConstraintLayout root. The layout holds one XProgressBar, three XRoundTextView, four
 * AppCompatTextView and two XRoundView. The inflate overloads inflate the layout and hand the root
 * to bind. bind checks all ten ids in declaration order before building the binding, so a caller
 * gets either every view or a NullPointerException naming the first id not found.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.roundview.XRoundView;

public final class WikiViewCardEndMmodiTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XProgressBar progressBar;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final XRoundTextView tvDetail;

  @NonNull
  public final XRoundTextView tvExit;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvNumberTips;

  /**
   * tvRightNumber and tvWrongNumber share one type, as do viewRight and viewWrong. Only the ids
   * used in bind keep each field on its own view.
   */
  @NonNull
  public final AppCompatTextView tvRightNumber;

  @NonNull
  public final AppCompatTextView tvWrongNumber;

  @NonNull
  public final XRoundView viewRight;

  @NonNull
  public final XRoundView viewWrong;

  /**
   * Parameter order matches the field order and the argument order in bind's return. A swap
   * between two parameters of the same type would compile and silently cross the fields.
   */
  private WikiViewCardEndMmodiTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull XProgressBar progressBar, @NonNull XRoundTextView tvCardTips,
      @NonNull XRoundTextView tvDetail, @NonNull XRoundTextView tvExit,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvNumberTips,
      @NonNull AppCompatTextView tvRightNumber, @NonNull AppCompatTextView tvWrongNumber,
      @NonNull XRoundView viewRight, @NonNull XRoundView viewWrong) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCardTips = tvCardTips;
    this.tvDetail = tvDetail;
    this.tvExit = tvExit;
    this.tvNumber = tvNumber;
    this.tvNumberTips = tvNumberTips;
    this.tvRightNumber = tvRightNumber;
    this.tvWrongNumber = tvWrongNumber;
    this.viewRight = viewRight;
    this.viewWrong = viewWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no layout params until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static WikiViewCardEndMmodiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardEndMmodiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call, so the inflater returns the layout root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.wiki_view_card_end_mmodi_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardEndMmodiTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each of the ten lookups ends the block on null. With tv_exit and view_wrong both absent, the
    // break at tv_exit comes first and view_wrong is never searched.
    missingId: {
      id = R.id.progress_bar;
      XProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_card_tips;
      XRoundTextView tvCardTips = rootView.findViewById(id);
      if (tvCardTips == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      XRoundTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      XRoundTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_tips;
      AppCompatTextView tvNumberTips = rootView.findViewById(id);
      if (tvNumberTips == null) {
        break missingId;
      }

      id = R.id.tv_right_number;
      AppCompatTextView tvRightNumber = rootView.findViewById(id);
      if (tvRightNumber == null) {
        break missingId;
      }

      id = R.id.tv_wrong_number;
      AppCompatTextView tvWrongNumber = rootView.findViewById(id);
      if (tvWrongNumber == null) {
        break missingId;
      }

      id = R.id.view_right;
      XRoundView viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_wrong;
      XRoundView viewWrong = rootView.findViewById(id);
      if (viewWrong == null) {
        break missingId;
      }

      return new WikiViewCardEndMmodiTestBinding((ConstraintLayout) rootView, progressBar,
          tvCardTips, tvDetail, tvExit, tvNumber, tvNumberTips, tvRightNumber, tvWrongNumber,
          viewRight, viewWrong);
    }
    // Runs only after a break, so id here is the id of the failed lookup. getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

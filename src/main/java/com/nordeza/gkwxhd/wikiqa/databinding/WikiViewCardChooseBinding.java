/*
 * Binds the five child views of the wiki_view_card_choose layout, together with its
 * ConstraintLayout root, to final fields. inflate builds the layout and passes it to bind. bind
 * looks up each id in turn and constructs the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.player.GKAudio;
import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiViewCardChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final GKAudio gkaudio;

  @NonNull
  public final XRoundTextView tvCardIndex;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WikiViewCardChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull GKAudio gkaudio,
      @NonNull XRoundTextView tvCardIndex, @NonNull XRoundTextView tvCardTips,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.gkaudio = gkaudio;
    this.tvCardIndex = tvCardIndex;
    this.tvCardTips = tvCardTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than parent, so bind gets
    // this layout's tree. Attaching, when asked for, happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wiki_view_card_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first of the five lookups that returns null, checking card_recycler_view,
   * gkaudio, tv_card_index, tv_card_tips and tv_title in that order.
   */
  @NonNull
  public static WikiViewCardChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = rootView.findViewById(id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      // R.id.gkaudio and R.id.tv_title are also looked up by other bindings in this package. The
      // search covers only rootView's subtree, so only this layout's copies are bound.
      id = R.id.gkaudio;
      GKAudio gkaudio = rootView.findViewById(id);
      if (gkaudio == null) {
        break missingId;
      }

      id = R.id.tv_card_index;
      XRoundTextView tvCardIndex = rootView.findViewById(id);
      if (tvCardIndex == null) {
        break missingId;
      }

      id = R.id.tv_card_tips;
      XRoundTextView tvCardTips = rootView.findViewById(id);
      if (tvCardTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Otherwise this cast throws, even though every
      // lookup succeeded.
      return new WikiViewCardChooseBinding((ConstraintLayout) rootView, cardRecyclerView, gkaudio,
          tvCardIndex, tvCardTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

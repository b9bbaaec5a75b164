/*
 * Binds the twelve child views of the wiki_view_card_look layout to final typed fields beneath a
 * ConstraintLayout root. Among them are paired know and dont_know image and text views. Inflation
 * goes through either inflate overload, and both finish in bind; bind also serves a root that was
 * inflated elsewhere. bind searches the IDs in a fixed order and calls the private constructor
 * only when every one resolves, so no field of a returned instance is null. The first absent ID
 * stops the search and raises a NullPointerException that names it.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.player.GKAudio;
import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundFrameLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;

public final class WikiViewCardLookBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the ConstraintLayout type established by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GKAudio gkaudio;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final XImageView ivDontKnow;

  @NonNull
  public final XImageView ivKnow;

  @NonNull
  public final XRoundFrameLayout llAudio;

  @NonNull
  public final XRoundTextView tvCardIndex;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final AppCompatTextView tvDontKnow;

  @NonNull
  public final AppCompatTextView tvKnow;

  @NonNull
  public final AppCompatTextView tvMeaning;

  @NonNull
  public final AppCompatTextView tvPinyin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only with twelve non-null views it has just looked up.
   */
  private WikiViewCardLookBinding(@NonNull ConstraintLayout rootView, @NonNull GKAudio gkaudio,
      @NonNull AppCompatImageView ivAudio, @NonNull XImageView ivDontKnow,
      @NonNull XImageView ivKnow, @NonNull XRoundFrameLayout llAudio,
      @NonNull XRoundTextView tvCardIndex, @NonNull XRoundTextView tvCardTips,
      @NonNull AppCompatTextView tvDontKnow, @NonNull AppCompatTextView tvKnow,
      @NonNull AppCompatTextView tvMeaning, @NonNull AppCompatTextView tvPinyin,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gkaudio = gkaudio;
    this.ivAudio = ivAudio;
    this.ivDontKnow = ivDontKnow;
    this.ivKnow = ivKnow;
    this.llAudio = llAudio;
    this.tvCardIndex = tvCardIndex;
    this.tvCardTips = tvCardTips;
    this.tvDontKnow = tvDontKnow;
    this.tvKnow = tvKnow;
    this.tvMeaning = tvMeaning;
    this.tvPinyin = tvPinyin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the layout root rather than the parent. The
    // parent still shapes the root's layout params when present.
    View root = inflater.inflate(R.layout.wiki_view_card_look, parent, false);
    // attachToParent true depends on a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardLookBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the ID of the failed lookup survives the break.
    int id;
    // Lookups go from gkaudio down to tv_title. Example: if the first eleven are found and
    // tv_title is not, the twelfth check breaks with id equal to R.id.tv_title and the constructor
    // is never called.
    missingId: {
      id = R.id.gkaudio;
      GKAudio gkaudio = rootView.findViewById(id);
      if (gkaudio == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_dont_know;
      // findViewById checks rootView and its descendants. If the layout repeats an ID, the first
      // match in the tree is returned, so iv_dont_know and iv_know must name different views.
      XImageView ivDontKnow = rootView.findViewById(id);
      if (ivDontKnow == null) {
        break missingId;
      }

      id = R.id.iv_know;
      XImageView ivKnow = rootView.findViewById(id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      XRoundFrameLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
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

      id = R.id.tv_dont_know;
      AppCompatTextView tvDontKnow = rootView.findViewById(id);
      if (tvDontKnow == null) {
        break missingId;
      }

      id = R.id.tv_know;
      AppCompatTextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      AppCompatTextView tvMeaning = rootView.findViewById(id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      AppCompatTextView tvPinyin = rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException after all
      // lookups pass.
      return new WikiViewCardLookBinding((ConstraintLayout) rootView, gkaudio, ivAudio, ivDontKnow,
          ivKnow, llAudio, tvCardIndex, tvCardTips, tvDontKnow, tvKnow, tvMeaning, tvPinyin,
          tvTitle);
    }
    // Only reached on a break; getResourceName yields the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

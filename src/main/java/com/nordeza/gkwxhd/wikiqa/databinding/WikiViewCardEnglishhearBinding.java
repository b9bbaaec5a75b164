/*
 * Holds typed references to the views of the wiki_view_card_englishhear layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build that layout and pass its root
 * to bind. bind can also be called directly on a root that is already inflated. It looks up
 * thirteen child views by ID in a fixed order and constructs the holder only once every lookup has
 * succeeded. An instance therefore never holds a null view, and the first absent ID ends bind with
 * a NullPointerException that names it.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.player.GKAudio;
import com.nordeza.gkwxhd.wikiqa.R;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.roundview.XRoundFrameLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XCheckedImageView;

public final class WikiViewCardEnglishhearBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVoicePag;

  @NonNull
  public final GKAudio gkaudio;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final XCheckedImageView ivPlaybackRecord;

  @NonNull
  public final XCardImageView ivVoice;

  @NonNull
  public final XRoundFrameLayout llAudio;

  @NonNull
  public final CircleseekbarView progress2;

  @NonNull
  public final XRoundTextView tvCardIndex;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final AppCompatTextView tvMeaning;

  @NonNull
  public final AppCompatTextView tvPinyin;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes nothing until all thirteen
   * lookups have returned non-null views.
   */
  private WikiViewCardEnglishhearBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVoicePag, @NonNull GKAudio gkaudio, @NonNull AppCompatImageView ivAudio,
      @NonNull XCheckedImageView ivPlaybackRecord, @NonNull XCardImageView ivVoice,
      @NonNull XRoundFrameLayout llAudio, @NonNull CircleseekbarView progress2,
      @NonNull XRoundTextView tvCardIndex, @NonNull XRoundTextView tvCardTips,
      @NonNull AppCompatTextView tvMeaning, @NonNull AppCompatTextView tvPinyin,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flVoicePag = flVoicePag;
    this.gkaudio = gkaudio;
    this.ivAudio = ivAudio;
    this.ivPlaybackRecord = ivPlaybackRecord;
    this.ivVoice = ivVoice;
    this.llAudio = llAudio;
    this.progress2 = progress2;
    this.tvCardIndex = tvCardIndex;
    this.tvCardTips = tvCardTips;
    this.tvMeaning = tvMeaning;
    this.tvPinyin = tvPinyin;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardEnglishhearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardEnglishhearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing the parent still lets the root's layout params be built for that
    // container.
    View root = inflater.inflate(R.layout.wiki_view_card_englishhear, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardEnglishhearBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null, which the error message then names.
    int id;
    // Each step sets id before searching, and the first null result breaks out past the
    // constructor. Example: if fl_voice_pag is found but gkaudio is not, the break comes at the
    // second check with id equal to R.id.gkaudio, and the eleven later IDs are never searched.
    missingId: {
      id = R.id.fl_voice_pag;
      // findViewById searches rootView and its descendants, and the result is cast to the local
      // variable's type. A view with the right ID but an unrelated class therefore fails with
      // ClassCastException here, not with the missing-view error.
      FrameLayout flVoicePag = rootView.findViewById(id);
      if (flVoicePag == null) {
        break missingId;
      }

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

      id = R.id.iv_playback_record;
      XCheckedImageView ivPlaybackRecord = rootView.findViewById(id);
      if (ivPlaybackRecord == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      XCardImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      XRoundFrameLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.progress_2;
      CircleseekbarView progress2 = rootView.findViewById(id);
      if (progress2 == null) {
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

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every ID was found.
      return new WikiViewCardEnglishhearBinding((ConstraintLayout) rootView, flVoicePag, gkaudio,
          ivAudio, ivPlaybackRecord, ivVoice, llAudio, progress2, tvCardIndex, tvCardTips,
          tvMeaning, tvPinyin, tvScore, tvTitle);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the seven views of the wiki_view_card_read_test layout through final typed fields under
 * a ConstraintLayout root. The inflate overloads inflate that layout and call bind, which finds
 * each view by ID in a fixed order. bind constructs the holder only if all seven lookups succeed.
 * A missing view stops bind with a NullPointerException that includes the resource name of the
 * first ID not found.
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

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiViewCardReadTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVoicePag;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final XRoundTextView tvCardIndex;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final AppCompatTextView tvMeaning;

  @NonNull
  public final AppCompatTextView tvPinyin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that every instance comes from bind with all seven views present.
   */
  private WikiViewCardReadTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVoicePag, @NonNull AppCompatImageView ivVoice,
      @NonNull XRoundTextView tvCardIndex, @NonNull XRoundTextView tvCardTips,
      @NonNull AppCompatTextView tvMeaning, @NonNull AppCompatTextView tvPinyin,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flVoicePag = flVoicePag;
    this.ivVoice = ivVoice;
    this.tvCardIndex = tvCardIndex;
    this.tvCardTips = tvCardTips;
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
  public static WikiViewCardReadTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller must add getRoot() to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardReadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root, not the parent, is what bind receives.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.wiki_view_card_read_test, parent, false);
    // addView is called directly on parent, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardReadTestBinding bind(@NonNull View rootView) {
    // Scoped outside the labeled block so the failure path knows which ID was being searched.
    int id;
    // Lookups proceed in order, and a null breaks out. Example: if fl_voice_pag and iv_voice are
    // found but tv_card_index is not, id holds R.id.tv_card_index and the last four IDs are not
    // searched.
    missingId: {
      id = R.id.fl_voice_pag;
      FrameLayout flVoicePag = rootView.findViewById(id);
      if (flVoicePag == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      // The result is cast to AppCompatImageView, so a view with this ID of an unrelated class
      // throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new WikiViewCardReadTestBinding((ConstraintLayout) rootView, flVoicePag, ivVoice,
          tvCardIndex, tvCardTips, tvMeaning, tvPinyin, tvTitle);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_idioms_xiaoxiaole layout: a FrameLayout root holding a loading GIF and error
 * image, a close button, gold-box images and text, four word cards, meaning and pinyin text, and
 * an IdiomsAudioView. Both inflate methods end in bind, which looks up nineteen children by id in
 * alphabetical order of their names. bind throws NullPointerException naming the first id not
 * found. Otherwise it passes the root and all nineteen views to the private constructor. The
 * layout also has a child with id root_view, so this binding keeps two FrameLayout references.
 * rootView_ is the inflated root returned by getRoot, and the public rootView is the found
 * root_view view. Code that needs the outer view must use getRoot, not rootView.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.audio.IdiomsAudioView;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

public final class PopupIdiomsXiaoxiaoleBinding implements ViewBinding {
  /**
   * Actual root of the tree and the value getRoot returns. The trailing underscore keeps the name
   * apart from the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final IdiomsAudioView gkaudio;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGoldBox;

  @NonNull
  public final AppCompatImageView ivGoldBoxScore;

  @NonNull
  public final AppCompatImageView ivGoldBoxTip;

  @NonNull
  public final AppCompatImageView ivLoadingError;

  @NonNull
  public final LinearLayout llGoldBoxTips;

  @NonNull
  public final LinearLayout llJuanzhou;

  @NonNull
  public final XRoundConstraintLayout llMeaning;

  /**
   * The FrameLayout found by id root_view. It is the same object as rootView_ only if the root
   * itself carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * tv_game_word1 to tv_game_word4 are four separate fields, not an array, so code that loops over
   * the word cards has to list them itself.
   */
  @NonNull
  public final XCardTextView tvGameWord1;

  @NonNull
  public final XCardTextView tvGameWord2;

  @NonNull
  public final XCardTextView tvGameWord3;

  @NonNull
  public final XCardTextView tvGameWord4;

  @NonNull
  public final TextView tvGoldBoxScoreAdd;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final XCardTextView tvMeaning;

  @NonNull
  public final TextView tvPinyin;

  /**
   * Parameters follow the field order. The root comes first and the found root_view frame is
   * twelfth. Both are FrameLayout, so swapping them would still compile but would make getRoot
   * return the inner frame.
   */
  private PopupIdiomsXiaoxiaoleBinding(@NonNull FrameLayout rootView_,
      @NonNull GifImageView gifLoading, @NonNull IdiomsAudioView gkaudio,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGoldBox,
      @NonNull AppCompatImageView ivGoldBoxScore, @NonNull AppCompatImageView ivGoldBoxTip,
      @NonNull AppCompatImageView ivLoadingError, @NonNull LinearLayout llGoldBoxTips,
      @NonNull LinearLayout llJuanzhou, @NonNull XRoundConstraintLayout llMeaning,
      @NonNull FrameLayout rootView, @NonNull XCardTextView tvGameWord1,
      @NonNull XCardTextView tvGameWord2, @NonNull XCardTextView tvGameWord3,
      @NonNull XCardTextView tvGameWord4, @NonNull TextView tvGoldBoxScoreAdd,
      @NonNull TextView tvLoading, @NonNull XCardTextView tvMeaning, @NonNull TextView tvPinyin) {
    this.rootView_ = rootView_;
    this.gifLoading = gifLoading;
    this.gkaudio = gkaudio;
    this.ivClose = ivClose;
    this.ivGoldBox = ivGoldBox;
    this.ivGoldBoxScore = ivGoldBoxScore;
    this.ivGoldBoxTip = ivGoldBoxTip;
    this.ivLoadingError = ivLoadingError;
    this.llGoldBoxTips = llGoldBoxTips;
    this.llJuanzhou = llJuanzhou;
    this.llMeaning = llMeaning;
    this.rootView = rootView;
    this.tvGameWord1 = tvGameWord1;
    this.tvGameWord2 = tvGameWord2;
    this.tvGameWord3 = tvGameWord3;
    this.tvGameWord4 = tvGameWord4;
    this.tvGoldBoxScoreAdd = tvGoldBoxScoreAdd;
    this.tvLoading = tvLoading;
    this.tvMeaning = tvMeaning;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated root, not the public rootView field.
    return rootView_;
  }

  @NonNull
  public static PopupIdiomsXiaoxiaoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored until the caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsXiaoxiaoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the new FrameLayout rather than parent. bind
    // relies on that when it casts.
    View root = inflater.inflate(R.layout.popup_idioms_xiaoxiaole, parent, false);
    // The flag must not be true with a null parent; addView would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so the exception below can name the view that was absent.
   * Nineteen ids are checked, and the first absent one ends the search.
   */
  @NonNull
  public static PopupIdiomsXiaoxiaoleBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.gif_loading;
      GifImageView gifLoading = rootView.findViewById(id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.gkaudio;
      IdiomsAudioView gkaudio = rootView.findViewById(id);
      if (gkaudio == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gold_box;
      AppCompatImageView ivGoldBox = rootView.findViewById(id);
      if (ivGoldBox == null) {
        break missingId;
      }

      id = R.id.iv_gold_box_score;
      AppCompatImageView ivGoldBoxScore = rootView.findViewById(id);
      if (ivGoldBoxScore == null) {
        break missingId;
      }

      id = R.id.iv_gold_box_tip;
      AppCompatImageView ivGoldBoxTip = rootView.findViewById(id);
      if (ivGoldBoxTip == null) {
        break missingId;
      }

      id = R.id.iv_loading_error;
      AppCompatImageView ivLoadingError = rootView.findViewById(id);
      if (ivLoadingError == null) {
        break missingId;
      }

      id = R.id.ll_gold_box_tips;
      LinearLayout llGoldBoxTips = rootView.findViewById(id);
      if (llGoldBoxTips == null) {
        break missingId;
      }

      id = R.id.ll_juanzhou;
      LinearLayout llJuanzhou = rootView.findViewById(id);
      if (llJuanzhou == null) {
        break missingId;
      }

      id = R.id.ll_meaning;
      XRoundConstraintLayout llMeaning = rootView.findViewById(id);
      if (llMeaning == null) {
        break missingId;
      }

      // root_view sorts between ll_meaning and tv_game_word1, so its lookup runs eleventh.
      id = R.id.root_view;
      // Named rootViewFrame because the method parameter already uses the name rootView; it is
      // stored in the public rootView field.
      FrameLayout rootViewFrame = rootView.findViewById(id);
      if (rootViewFrame == null) {
        break missingId;
      }

      // tv_game_word1 to tv_game_word4 sort in numeric order because each ends in a single digit,
      // so they are checked from 1 to 4.
      id = R.id.tv_game_word1;
      XCardTextView tvGameWord1 = rootView.findViewById(id);
      if (tvGameWord1 == null) {
        break missingId;
      }

      id = R.id.tv_game_word2;
      XCardTextView tvGameWord2 = rootView.findViewById(id);
      if (tvGameWord2 == null) {
        break missingId;
      }

      id = R.id.tv_game_word3;
      XCardTextView tvGameWord3 = rootView.findViewById(id);
      if (tvGameWord3 == null) {
        break missingId;
      }

      id = R.id.tv_game_word4;
      XCardTextView tvGameWord4 = rootView.findViewById(id);
      if (tvGameWord4 == null) {
        break missingId;
      }

      id = R.id.tv_gold_box_score_add;
      TextView tvGoldBoxScoreAdd = rootView.findViewById(id);
      if (tvGoldBoxScoreAdd == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      XCardTextView tvMeaning = rootView.findViewById(id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The cast throws ClassCastException unless the bound view
      // is a FrameLayout.
      return new PopupIdiomsXiaoxiaoleBinding((FrameLayout) rootView, gifLoading, gkaudio, ivClose,
          ivGoldBox, ivGoldBoxScore, ivGoldBoxTip, ivLoadingError, llGoldBoxTips, llJuanzhou,
          llMeaning, rootViewFrame, tvGameWord1, tvGameWord2, tvGameWord3, tvGameWord4,
          tvGoldBoxScoreAdd, tvLoading, tvMeaning, tvPinyin);
    }
    // Converts the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

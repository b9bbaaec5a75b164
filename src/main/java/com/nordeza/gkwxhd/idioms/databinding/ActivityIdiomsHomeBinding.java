/*
 * Binds the activity_idioms_home layout to typed fields. inflate builds the tree from the layout
 * resource and optionally attaches it. bind then looks up sixteen required children by ID under
 * the given root, and the private constructor stores them in final public fields. A missing child
 * aborts with a NullPointerException naming its ID, and getRoot returns the bound root.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.view.XTextView;

/**
 * A view binding class for the layout activity_idioms_home
 */
public final class ActivityIdiomsHomeBinding implements ViewBinding {
  /**
   * Private root, cast from the view given to bind. The layout's root must be a ConstraintLayout
   * or a subclass, or bind throws ClassCastException after its lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and non-null on any built instance, since bind checks each one
   * before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogoNordeza;

  @NonNull
  public final XCardImageView ivMusicBackground;

  @NonNull
  public final AppCompatImageView ivMusicBackgroundBan;

  @NonNull
  public final XCardImageView ivMusicEffect;

  @NonNull
  public final AppCompatImageView ivMusicEffectBan;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AppCompatImageView ivTitleHat;

  @NonNull
  public final AppCompatImageView ivTitleWord;

  /**
   * XTextView, not plain TextView. The views at tv_challenge, tv_practice and the two rank IDs
   * must be of that class, or their lookup fails with ClassCastException.
   */
  @NonNull
  public final XTextView tvChallenge;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentTeam;

  @NonNull
  public final XTextView tvPractice;

  @NonNull
  public final XTextView tvRankChallenge;

  @NonNull
  public final XTextView tvRankLevel;

  /**
   * Stores arguments only. Many neighbours share a type (several AppCompatImageView and
   * XTextView), so a reordered call still compiles but binds fields to the wrong views.
   */
  private ActivityIdiomsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLogoNordeza, @NonNull XCardImageView ivMusicBackground,
      @NonNull AppCompatImageView ivMusicBackgroundBan, @NonNull XCardImageView ivMusicEffect,
      @NonNull AppCompatImageView ivMusicEffectBan, @NonNull AppCompatImageView ivRule,
      @NonNull AppCompatImageView ivTitleHat, @NonNull AppCompatImageView ivTitleWord,
      @NonNull XTextView tvChallenge, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvCurrentTeam, @NonNull XTextView tvPractice,
      @NonNull XTextView tvRankChallenge, @NonNull XTextView tvRankLevel) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivLogoNordeza = ivLogoNordeza;
    this.ivMusicBackground = ivMusicBackground;
    this.ivMusicBackgroundBan = ivMusicBackgroundBan;
    this.ivMusicEffect = ivMusicEffect;
    this.ivMusicEffectBan = ivMusicEffectBan;
    this.ivRule = ivRule;
    this.ivTitleHat = ivTitleHat;
    this.ivTitleWord = ivTitleWord;
    this.tvChallenge = tvChallenge;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentTeam = tvCurrentTeam;
    this.tvPractice = tvPractice;
    this.tvRankChallenge = tvRankChallenge;
    this.tvRankLevel = tvRankLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root. A non-null parent only
    // supplies layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_idioms_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomsHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a null breaks out, id names the view that was
    // missing. For example, with cl_title missing, none of the other fifteen are looked up and the
    // message names cl_title.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo_nordeza;
      AppCompatImageView ivLogoNordeza = rootView.findViewById(id);
      if (ivLogoNordeza == null) {
        break missingId;
      }

      id = R.id.iv_music_background;
      XCardImageView ivMusicBackground = rootView.findViewById(id);
      if (ivMusicBackground == null) {
        break missingId;
      }

      id = R.id.iv_music_background_ban;
      AppCompatImageView ivMusicBackgroundBan = rootView.findViewById(id);
      if (ivMusicBackgroundBan == null) {
        break missingId;
      }

      id = R.id.iv_music_effect;
      XCardImageView ivMusicEffect = rootView.findViewById(id);
      if (ivMusicEffect == null) {
        break missingId;
      }

      id = R.id.iv_music_effect_ban;
      AppCompatImageView ivMusicEffectBan = rootView.findViewById(id);
      if (ivMusicEffectBan == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.iv_title_hat;
      AppCompatImageView ivTitleHat = rootView.findViewById(id);
      if (ivTitleHat == null) {
        break missingId;
      }

      id = R.id.iv_title_word;
      AppCompatImageView ivTitleWord = rootView.findViewById(id);
      if (ivTitleWord == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      XTextView tvChallenge = rootView.findViewById(id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_team;
      TextView tvCurrentTeam = rootView.findViewById(id);
      if (tvCurrentTeam == null) {
        break missingId;
      }

      id = R.id.tv_practice;
      XTextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tv_rank_challenge;
      XTextView tvRankChallenge = rootView.findViewById(id);
      if (tvRankChallenge == null) {
        break missingId;
      }

      id = R.id.tv_rank_level;
      XTextView tvRankLevel = rootView.findViewById(id);
      if (tvRankLevel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; rootView is cast only here.
      return new ActivityIdiomsHomeBinding((ConstraintLayout) rootView, clTitle, ivBack, ivLogoNordeza,
          ivMusicBackground, ivMusicBackgroundBan, ivMusicEffect, ivMusicEffectBan, ivRule,
          ivTitleHat, ivTitleWord, tvChallenge, tvCurrentLevel, tvCurrentTeam, tvPractice,
          tvRankChallenge, tvRankLevel);
    }
    // Runs only after a break. The full resource name for id goes into the exception message, and
    // no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

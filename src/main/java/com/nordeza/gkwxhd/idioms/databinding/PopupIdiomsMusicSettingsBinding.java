/*
 * Binds the popup_idioms_music_settings layout. inflate turns the layout resource into a view
 * tree, and bind looks up its seven child views by id, storing each in a public final field. The
 * lookup order decides which id is named when several are absent: only the first one met is
 * reported. The ConstraintLayout root is kept privately and returned by getRoot.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardImageView;

public final class PopupIdiomsMusicSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than an image type, matching the plain View lookup in bind.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final XCardImageView ivMusicBackground;

  @NonNull
  public final AppCompatImageView ivMusicBackgroundBan;

  @NonNull
  public final XCardImageView ivMusicEffect;

  @NonNull
  public final AppCompatImageView ivMusicEffectBan;

  @NonNull
  public final ImageView ivYupei;

  private PopupIdiomsMusicSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull XCardImageView ivMusicBackground,
      @NonNull AppCompatImageView ivMusicBackgroundBan,
      @NonNull XCardImageView ivMusicEffect, @NonNull AppCompatImageView ivMusicEffectBan,
      @NonNull ImageView ivYupei) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivMusicBackground = ivMusicBackground;
    this.ivMusicBackgroundBan = ivMusicBackgroundBan;
    this.ivMusicEffect = ivMusicEffect;
    this.ivMusicEffectBan = ivMusicEffectBan;
    this.ivYupei = ivYupei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsMusicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsMusicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching is done at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.popup_idioms_music_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsMusicSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // Each lookup result is assigned to its declared type without an explicit cast; a view of
      // another class under the same id fails here with ClassCastException.
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.iv_yupei;
      ImageView ivYupei = rootView.findViewById(id);
      if (ivYupei == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the root cast is the last check.
      return new PopupIdiomsMusicSettingsBinding((ConstraintLayout) rootView, ivBg, ivClose,
          ivMusicBackground, ivMusicBackgroundBan, ivMusicEffect, ivMusicEffectBan, ivYupei);
    }
    // Example: if the layout lacks iv_music_effect_ban, the first five lookups pass, id holds
    // R.id.iv_music_effect_ban, and iv_yupei is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a list item whose root FrameLayout holds a Lottie animation view and two
 * text views. Both inflate overloads build the view tree and hand it to bind, so a binding from
 * inflate matches one bound to a view inflated elsewhere. bind looks up each required child by id
 * and throws before building anything if one is absent. The private constructor fills every field
 * once, which ties one binding to one view tree.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemIdiomsGameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root to FrameLayout and passes that one reference for
   * both.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final XCardTextView tvGameWord;

  @NonNull
  public final TextView tvLnglat;

  private ItemIdiomsGameLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemRoot, @NonNull LottieAnimationView lottieAnimView,
      @NonNull XCardTextView tvGameWord, @NonNull TextView tvLnglat) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.lottieAnimView = lottieAnimView;
    this.tvGameWord = tvGameWord;
    this.tvLnglat = tvLnglat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back unattached, with no container to draw
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root can get layout params from it while the call
    // still returns the inflated root rather than the parent. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.item_idioms_game_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsGameLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    FrameLayout itemRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_game_word;
      XCardTextView tvGameWord = (XCardTextView) rootView.findViewById(id);
      if (tvGameWord == null) {
        break missingId;
      }

      id = R.id.tv_lnglat;
      TextView tvLnglat = (TextView) rootView.findViewById(id);
      if (tvLnglat == null) {
        break missingId;
      }

      return new ItemIdiomsGameLayoutBinding((FrameLayout) rootView, itemRoot, lottieAnimView,
          tvGameWord, tvLnglat);
    }
    // id still holds the lookup that failed. For example, if tv_game_word is absent, the block
    // exits with id at R.id.tv_game_word, and the message gives that entry's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

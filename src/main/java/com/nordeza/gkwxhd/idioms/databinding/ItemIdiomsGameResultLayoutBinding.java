/*
 * Gives typed access to a result item whose root is an XFrameLayout holding an XCardTextView and a
 * TextView. inflate creates the tree from item_idioms_game_result_layout and passes it to bind.
 * bind casts the root, then checks the two children in order, and only builds the binding if both
 * are present. The root is exposed both through getRoot and through the public itemRoot field.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.view.XFrameLayout;

public final class ItemIdiomsGameResultLayoutBinding implements ViewBinding {
  @NonNull
  private final XFrameLayout rootView;

  /**
   * Holds the same reference as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final XFrameLayout itemRoot;

  @NonNull
  public final XCardTextView tvGameWord;

  @NonNull
  public final TextView tvLnglat;

  private ItemIdiomsGameResultLayoutBinding(@NonNull XFrameLayout rootView,
      @NonNull XFrameLayout itemRoot, @NonNull XCardTextView tvGameWord,
      @NonNull TextView tvLnglat) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tvGameWord = tvGameWord;
    this.tvLnglat = tvLnglat;
  }

  @Override
  @NonNull
  public XFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsGameResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsGameResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root, and false makes the call return the inflated
    // root itself. That is the value bind needs.
    View root = inflater.inflate(R.layout.item_idioms_game_result_layout, parent, false);
    // When this flag is true the parent must not be null. Otherwise addView would be called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsGameResultLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    XFrameLayout itemRoot = (XFrameLayout) rootView;

    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the first absent one,
      // tv_game_word, is the one reported.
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

      return new ItemIdiomsGameResultLayoutBinding((XFrameLayout) rootView, itemRoot, tvGameWord,
          tvLnglat);
    }
    // getResourceName turns the failed id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

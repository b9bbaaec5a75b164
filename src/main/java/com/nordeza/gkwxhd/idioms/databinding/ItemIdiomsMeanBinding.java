/*
 * Binds an item with a ConstraintLayout root, a card text view and three text views. inflate
 * builds the tree from item_idioms_mean and passes the root to bind. bind looks up the four
 * children in a fixed order and exits at the first absent one. It then throws with that id's
 * resource name; otherwise it casts the root and builds the binding. Callers reach the children
 * through the public final fields and the root through getRoot.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemIdiomsMeanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.iv_jieshi, and typed as XCardTextView. A view with that id of another type
   * would fail the cast in bind.
   */
  @NonNull
  public final XCardTextView ivJieshi;

  @NonNull
  public final TextView tvChineseCharacters;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPinyin;

  private ItemIdiomsMeanBinding(@NonNull ConstraintLayout rootView, @NonNull XCardTextView ivJieshi,
      @NonNull TextView tvChineseCharacters, @NonNull TextView tvMean, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.ivJieshi = ivJieshi;
    this.tvChineseCharacters = tvChineseCharacters;
    this.tvMean = tvMean;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params, and false returns the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_idioms_mean, parent, false);
    // This addView needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsMeanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The four checks run in this order, so, for example, if tv_mean and tv_pinyin are both
    // missing, tv_mean is reported.
    missingId: {
      id = R.id.iv_jieshi;
      XCardTextView ivJieshi = (XCardTextView) rootView.findViewById(id);
      if (ivJieshi == null) {
        break missingId;
      }

      id = R.id.tv_chinese_characters;
      TextView tvChineseCharacters = (TextView) rootView.findViewById(id);
      if (tvChineseCharacters == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = (TextView) rootView.findViewById(id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = (TextView) rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children have been found.
      return new ItemIdiomsMeanBinding((ConstraintLayout) rootView, ivJieshi, tvChineseCharacters,
          tvMean, tvPinyin);
    }
    // Converts the id of the failed lookup into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

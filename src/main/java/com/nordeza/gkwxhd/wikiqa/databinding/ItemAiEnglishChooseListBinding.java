/*
 * Binds the item_ai_english_choose_list layout, whose root view also serves as clRoot, together
 * with the two required children ivChecked and tvContent. Both inflate overloads end in bind. bind
 * casts the root, looks up each child by ID and throws a NullPointerException naming the first ID
 * that is missing.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

public final class ItemAiEnglishChooseListBinding implements ViewBinding {
  @NonNull
  private final XRoundConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both; there is no separate
   * child with this ID to look up.
   */
  @NonNull
  public final XRoundConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemAiEnglishChooseListBinding(@NonNull XRoundConstraintLayout rootView,
      @NonNull XRoundConstraintLayout clRoot, @NonNull AppCompatImageView ivChecked,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivChecked = ivChecked;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public XRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEnglishChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEnglishChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually so that bind receives the item root, not the parent; when
    // attachToParent is false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_ai_english_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEnglishChooseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an XRoundConstraintLayout fails
      // with ClassCastException instead of the missing-view message.
      XRoundConstraintLayout clRoot = (XRoundConstraintLayout) rootView;

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAiEnglishChooseListBinding((XRoundConstraintLayout) rootView, clRoot, ivChecked,
          tvContent);
    }
    // At this point id still holds the ID whose lookup returned null, which here is either
    // R.id.iv_checked or R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

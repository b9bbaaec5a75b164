/*
 * Binds the wiki_item_radio_btn_of_list layout, pairing a root ConstraintLayout with an
 * XCheckedImageView under checked_iv_icon and an AppCompatTextView under tv_title. Both inflate
 * overloads route the row into bind, which checks the icon, then the title. It returns an instance
 * only when both exist and otherwise throws a NullPointerException naming the missing id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.view.XCheckedImageView;

public final class WikiItemRadioBtnOfListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCheckedImageView checkedIvIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WikiItemRadioBtnOfListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckedImageView checkedIvIcon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.checkedIvIcon = checkedIvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiItemRadioBtnOfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiItemRadioBtnOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root, not parent, because attach is always false at this point.
    View root = inflater.inflate(R.layout.wiki_item_radio_btn_of_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiItemRadioBtnOfListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checked_iv_icon;
      XCheckedImageView checkedIvIcon = rootView.findViewById(id);
      if (checkedIvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is also used by the wrong-answer popup binding with another type; each binding
      // casts only within its own tree, so here the view must be an AppCompatTextView or a
      // ClassCastException follows.
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after both lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new WikiItemRadioBtnOfListBinding((ConstraintLayout) rootView, checkedIvIcon, tvTitle);
    }
    // The id left from the last attempt is the one reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

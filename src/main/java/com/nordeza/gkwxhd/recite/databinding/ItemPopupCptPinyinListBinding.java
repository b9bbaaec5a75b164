/*
 * Binds the pinyin list item layout, which exposes no child views, only its `ConstraintLayout`
 * root. `inflate` builds the view and `bind` wraps it, so callers work with the root through
 * `getRoot()`.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class ItemPopupCptPinyinListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPopupCptPinyinListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCptPinyinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCptPinyinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_popup_cpt_pinyin_list, parent, false);
    // A true `attachToParent` needs a non-null `parent`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCptPinyinListBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation `bind` performs on
    // its argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
    return new ItemPopupCptPinyinListBinding((ConstraintLayout) rootView);
  }
}

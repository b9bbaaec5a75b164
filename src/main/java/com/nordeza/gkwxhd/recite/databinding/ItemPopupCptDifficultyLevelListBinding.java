/*
 * Binds one row of the difficulty-level popup list, exposing a bottom line view, the root as
 * `clRoot`, and a title. The `inflate` overloads build the row and hand it to `bind`, which checks
 * the required children in order. It throws on the first absent one, or builds the binding.
 * `getRoot()` and `clRoot` are the same view.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemPopupCptDifficultyLevelListBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  /**
   * This is an untyped `View`, so any view class with the `bottom_line` id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final XConstraintLayout clRoot;

  @NonNull
  public final XTextView tvTitle;

  private ItemPopupCptDifficultyLevelListBinding(@NonNull XConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull XConstraintLayout clRoot, @NonNull XTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCptDifficultyLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCptDifficultyLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the returned view is the row, not the parent.
    View root = inflater.inflate(R.layout.item_popup_cpt_difficulty_level_list, parent, false);
    // `parent` must be non-null if `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCptDifficultyLevelListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // `bottom_line` is checked before the root cast below. So a missing line is reported even
      // when the root is of the wrong type.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so `clRoot` is never the reported missing id. A
      // root of another type throws `ClassCastException` here.
      XConstraintLayout clRoot = (XConstraintLayout) rootView;

      id = R.id.tv_title;
      XTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // One root object is passed as both the private root and the public `clRoot`.
      return new ItemPopupCptDifficultyLevelListBinding((XConstraintLayout) rootView, bottomLine,
          clRoot, tvTitle);
    }
    // This is reached only on a break, and it turns the id last assigned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chinese_grade_pop_content layout, an XCardLinearLayout root with a single
 * XCardTextView, tv_text. inflate creates the root and bind looks tv_text up inside it, either
 * wrapping both in a binding or throwing a NullPointerException that names the id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemChineseGradePopContentBinding implements ViewBinding {
  @NonNull
  private final XCardLinearLayout rootView;

  @NonNull
  public final XCardTextView tvText;

  private ItemChineseGradePopContentBinding(@NonNull XCardLinearLayout rootView,
      @NonNull XCardTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public XCardLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseGradePopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseGradePopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent by hand; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chinese_grade_pop_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseGradePopContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      // The lookup is scoped to this root, so other layouts that also use tv_text do not
      // interfere.
      XCardTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an XCardLinearLayout.
      return new ItemChineseGradePopContentBinding((XCardLinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

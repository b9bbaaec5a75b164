/*
 * Binds the item_chinese_grade_pop_tabs layout, a FrameLayout root with a single XCardTextView
 * under the id tv_text. inflate builds the root and delegates to bind, which either wraps root and
 * child in a new binding or throws a NullPointerException carrying the resource name of tv_text.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemChineseGradePopTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XCardTextView tvText;

  private ItemChineseGradePopTabsBinding(@NonNull FrameLayout rootView,
      @NonNull XCardTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseGradePopTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are inherited and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseGradePopTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chinese_grade_pop_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseGradePopTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      // Searches only under this root, so sharing the tv_text id with other layouts does not
      // clash.
      XCardTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemChineseGradePopTabsBinding((FrameLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chinese_grade_pop_indextag layout, a FrameLayout root holding one XCardTextView,
 * tv_tag. Both inflate overloads go through bind, which returns a binding only if tv_tag is found
 * under the root and otherwise throws a NullPointerException naming the id.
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

public final class ItemChineseGradePopIndextagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XCardTextView tvTag;

  private ItemChineseGradePopIndextagBinding(@NonNull FrameLayout rootView,
      @NonNull XCardTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseGradePopIndextagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseGradePopIndextagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; attaching happens after and
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_chinese_grade_pop_indextag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseGradePopIndextagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_tag;
      XCardTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a FrameLayout.
      return new ItemChineseGradePopIndextagBinding((FrameLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

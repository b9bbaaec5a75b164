/*
 * Binds a search-history item layout, giving typed access to a close icon and a text view. The
 * `inflate` overloads build the item and delegate to `bind`, which checks both children in order.
 * It throws with the first missing id, or builds the binding if both are present.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemChineseSearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final XCardTextView tvText;

  private ItemChineseSearchHistoryListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull XCardTextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so that the returned view is the item itself. The parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.item_chinese_search_history_list, parent, false);
    // Attaching needs a non-null `parent`. Passing true with a null parent fails at `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseSearchHistoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close icon is checked first. So if both views are missing, the error names `iv_close`,
      // not `tv_text`.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_text;
      XCardTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a `FrameLayout`, or the cast throws `ClassCastException`.
      return new ItemChineseSearchHistoryListBinding((FrameLayout) rootView, ivClose, tvText);
    }
    // This is reached only via a break, and it converts the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

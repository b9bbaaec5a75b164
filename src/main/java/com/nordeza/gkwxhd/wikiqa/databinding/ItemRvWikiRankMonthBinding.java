/*
 * Binds the item_rv_wiki_rank_month layout, a LinearLayout root with two required children,
 * itemLine and itemName. Callers get an instance only through inflate or bind. bind looks up both
 * views by ID and throws a NullPointerException naming whichever is missing first, so both fields
 * are non-null once the binding exists.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundView;

public final class ItemRvWikiRankMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRoundView itemLine;

  @NonNull
  public final TextView itemName;

  private ItemRvWikiRankMonthBinding(@NonNull LinearLayout rootView,
      @NonNull XRoundView itemLine, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWikiRankMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWikiRankMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the item root; the parent,
    // if any, only shapes its layout params until the addView below.
    View root = inflater.inflate(R.layout.item_rv_wiki_rank_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWikiRankMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If item_line is missing, id stays R.id.item_line and item_name is never looked up; if only
    // item_name is missing, id is R.id.item_name.
    missingId: {
      id = R.id.item_line;
      XRoundView itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type.
      return new ItemRvWikiRankMonthBinding((LinearLayout) rootView, itemLine, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

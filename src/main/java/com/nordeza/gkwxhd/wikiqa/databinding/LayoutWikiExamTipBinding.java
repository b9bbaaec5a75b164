/*
 * Binds the layout_wiki_exam_tip layout, whose root is a LinearLayout holding four required
 * TextViews. The inflate overloads create the tree and delegate to bind, which finds each TextView
 * by ID and builds the binding only when all four exist; otherwise it throws, naming the first
 * absent ID.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;

public final class LayoutWikiExamTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemTimeAll;

  public final TextView itemTimeCw;

  public final TextView itemTimeReal;

  public final TextView itemTimeWrong;

  private LayoutWikiExamTipBinding(LinearLayout rootView, TextView itemTimeAll,
      TextView itemTimeCw, TextView itemTimeReal, TextView itemTimeWrong) {
    this.rootView = rootView;
    this.itemTimeAll = itemTimeAll;
    this.itemTimeCw = itemTimeCw;
    this.itemTimeReal = itemTimeReal;
    this.itemTimeWrong = itemTimeWrong;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWikiExamTipBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static LayoutWikiExamTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wiki_exam_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWikiExamTipBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    // Only rootView and its descendants are searched, so views with the same ID in other layouts
    // do not interfere.
    missingId: {
      id = R.id.item_time_all;
      TextView itemTimeAll = rootView.findViewById(id);
      if (itemTimeAll == null) {
        break missingId;
      }

      id = R.id.item_time_cw;
      TextView itemTimeCw = rootView.findViewById(id);
      if (itemTimeCw == null) {
        break missingId;
      }

      id = R.id.item_time_real;
      TextView itemTimeReal = rootView.findViewById(id);
      if (itemTimeReal == null) {
        break missingId;
      }

      id = R.id.item_time_wrong;
      TextView itemTimeWrong = rootView.findViewById(id);
      if (itemTimeWrong == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all four views were found.
      return new LayoutWikiExamTipBinding((LinearLayout) rootView, itemTimeAll, itemTimeCw,
          itemTimeReal, itemTimeWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

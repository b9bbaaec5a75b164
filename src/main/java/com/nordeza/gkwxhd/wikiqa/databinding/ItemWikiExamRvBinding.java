/*
 * Gives typed access to the views of the item_wiki_exam_rv layout. Either inflate method builds
 * the view tree and passes its root to bind, which looks up ten required child views by ID under
 * that root and hands them, with the root cast to RelativeLayout, to the private constructor.
 * Since bind is the only way to build an instance, every binding holds all ten views, and a layout
 * lacking one fails with an exception instead.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class ItemWikiExamRvBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView itemDate;

  public final ImageView itemLayoutNormal;

  public final LinearLayout itemLayoutResult;

  public final TextView itemRank;

  public final XRoundTextView itemRepeat;

  public final TextView itemRepeatTag;

  public final TextView itemTime;

  public final ImageView itemTip;

  public final TextView itemTitle;

  public final LinearLayout layoutTime;

  /**
   * Private so that only bind, after checking every view against null, can create an instance.
   */
  private ItemWikiExamRvBinding(RelativeLayout rootView, TextView itemDate, ImageView itemLayoutNormal,
      LinearLayout itemLayoutResult, TextView itemRank, XRoundTextView itemRepeat,
      TextView itemRepeatTag, TextView itemTime, ImageView itemTip, TextView itemTitle,
      LinearLayout layoutTime) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemLayoutNormal = itemLayoutNormal;
    this.itemLayoutResult = itemLayoutResult;
    this.itemRank = itemRank;
    this.itemRepeat = itemRepeat;
    this.itemRepeatTag = itemRepeatTag;
    this.itemTime = itemTime;
    this.itemTip = itemTip;
    this.itemTitle = itemTitle;
    this.layoutTime = layoutTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemWikiExamRvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWikiExamRvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView lets a non-null parent still supply layout
    // params, while bind always gets the layout's own root. When attachToParent is true, parent
    // must not be null, as addView is called on it.
    View root = inflater.inflate(R.layout.item_wiki_exam_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWikiExamRvBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      // Lookups stop at the first null, so only the first missing view in this order is reported;
      // if item_rank alone were absent, the three lookups before it succeed and id is left holding
      // item_rank's ID.
      id = R.id.item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_layout_normal;
      ImageView itemLayoutNormal = rootView.findViewById(id);
      if (itemLayoutNormal == null) {
        break missingId;
      }

      id = R.id.item_layout_result;
      LinearLayout itemLayoutResult = rootView.findViewById(id);
      if (itemLayoutResult == null) {
        break missingId;
      }

      id = R.id.item_rank;
      TextView itemRank = rootView.findViewById(id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      // The generic findViewById casts to the declared type, so a view of another class under this
      // ID throws ClassCastException rather than breaking out.
      XRoundTextView itemRepeat = rootView.findViewById(id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_repeat_tag;
      TextView itemRepeatTag = rootView.findViewById(id);
      if (itemRepeatTag == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_tip;
      ImageView itemTip = rootView.findViewById(id);
      if (itemTip == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      return new ItemWikiExamRvBinding((RelativeLayout) rootView, itemDate, itemLayoutNormal,
          itemLayoutResult, itemRank, itemRepeat, itemRepeatTag, itemTime, itemTip, itemTitle,
          layoutTime);
    }
    // getResourceName turns the ID into a readable name of the form package:id/item_rank for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

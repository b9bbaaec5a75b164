/*
 * Binds the popup_wiki_com layout, whose root is an XRoundLinearLayout containing two TextViews
 * and two XRoundTextViews. inflate builds the tree, and bind collects the four views by ID into
 * the final fields, throwing if any is missing.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupWikiComBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as XRoundLinearLayout, so callers need no cast to reach that class.
   */
  private final XRoundLinearLayout rootView;

  public final XRoundTextView itemCancel;

  public final TextView itemContent;

  public final XRoundTextView itemOk;

  public final TextView itemTitle;

  private PopupWikiComBinding(XRoundLinearLayout rootView, XRoundTextView itemCancel,
      TextView itemContent, XRoundTextView itemOk, TextView itemTitle) {
    this.rootView = rootView;
    this.itemCancel = itemCancel;
    this.itemContent = itemContent;
    this.itemOk = itemOk;
    this.itemTitle = itemTitle;
  }

  @Override
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  public static PopupWikiComBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWikiComBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.popup_wiki_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWikiComBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      // itemCancel and itemOk are fetched as XRoundTextView; if the layout declares another class
      // under these IDs, the generic findViewById throws ClassCastException.
      id = R.id.item_cancel;
      XRoundTextView itemCancel = rootView.findViewById(id);
      if (itemCancel == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_ok;
      XRoundTextView itemOk = rootView.findViewById(id);
      if (itemOk == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new PopupWikiComBinding((XRoundLinearLayout) rootView, itemCancel, itemContent, itemOk,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

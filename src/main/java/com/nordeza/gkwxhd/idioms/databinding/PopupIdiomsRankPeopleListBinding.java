/*
 * Binds the popup_idioms_rank_people_list layout, whose LinearLayout root holds a card frame and a
 * RecyclerView. Both inflate methods end in bind. bind finds the two children by id and throws
 * NullPointerException naming the first one absent; otherwise it wraps the three views in an
 * instance whose fields never change.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;

public final class PopupIdiomsRankPeopleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCardFrameLayout flContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, after both children have been found.
   */
  private PopupIdiomsRankPeopleListBinding(@NonNull LinearLayout rootView,
      @NonNull XCardFrameLayout flContent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsRankPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsRankPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not parent. parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.popup_idioms_rank_people_list, parent, false);
    // If the flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsRankPeopleListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fl_content;
      XCardFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new PopupIdiomsRankPeopleListBinding((LinearLayout) rootView, flContent, recyclerView);
    }
    // Converts the id of the first absent child to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

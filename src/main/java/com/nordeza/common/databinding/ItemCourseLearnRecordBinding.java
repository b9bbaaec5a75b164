/*
 * Binds item_course_learn_record, whose root is a SwipeMenuView, to seven typed children: a delete
 * button, an image, three text views, a NumberProgressBar and the swipe_content container. inflate
 * creates the tree from the layout and passes the root to bind, which looks up each child by ID in
 * a fixed order. Only when all seven are found does it cast the root and call the private
 * constructor; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.nordeza.common.R;
import com.nordeza.common.widget.SwipeMenuView;

public final class ItemCourseLearnRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as SwipeMenuView, so bind fails with ClassCastException if the
   * layout root is of any other class.
   */
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView itemComplete;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final NumberProgressBar itemNumber;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout swipeContent;

  private ItemCourseLearnRecordBinding(@NonNull SwipeMenuView rootView, @NonNull Button btnDelete,
      @NonNull TextView itemComplete, @NonNull ImageView itemIv, @NonNull TextView itemNum,
      @NonNull NumberProgressBar itemNumber, @NonNull TextView itemTitle,
      @NonNull LinearLayout swipeContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemComplete = itemComplete;
    this.itemIv = itemIv;
    this.itemNum = itemNum;
    this.itemNumber = itemNumber;
    this.itemTitle = itemTitle;
    this.swipeContent = swipeContent;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLearnRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLearnRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root;
    // when attachment is requested, the addView call below does it.
    View root = inflater.inflate(R.layout.item_course_learn_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLearnRecordBinding bind(@NonNull View rootView) {
    int id;
    // IDs use underscores (item_complete, swipe_content) while fields use camel case; each lookup
    // must use the layout's ID.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.item_complete;
      TextView itemComplete = rootView.findViewById(id);
      if (itemComplete == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = rootView.findViewById(id);
      if (itemNum == null) {
        break missingId;
      }

      // item_number is a NumberProgressBar, not a TextView like item_num. findViewById's generic
      // result is cast to the declared type, so a different class under this ID throws
      // ClassCastException.
      id = R.id.item_number;
      NumberProgressBar itemNumber = rootView.findViewById(id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.swipe_content;
      LinearLayout swipeContent = rootView.findViewById(id);
      if (swipeContent == null) {
        break missingId;
      }

      return new ItemCourseLearnRecordBinding((SwipeMenuView) rootView, btnDelete, itemComplete,
          itemIv, itemNum, itemNumber, itemTitle, swipeContent);
    }
    // Only reached by a break, with id set by the last assignment before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chinese_grade_list_popup layout, whose root is an XCardConstraintLayout, to nine
 * child views: five RecyclerViews, a FrameLayout, a NestedScrollView and two XCardTextViews. The
 * inflate overloads create the root and pass it to bind, which resolves each id inside that root.
 * bind stops at the first id that yields null and throws with that id's resource name. Otherwise
 * it builds the binding through the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemChineseGradeListPopupBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it as XCardConstraintLayout, not as a plain View.
   */
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final RecyclerView authorRcv;

  @NonNull
  public final RecyclerView dynastyRcv;

  @NonNull
  public final RecyclerView gradeRcv;

  @NonNull
  public final FrameLayout layoutAuthorEmpty;

  @NonNull
  public final RecyclerView rcvIndex;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final XCardTextView tvConfirm;

  @NonNull
  public final XCardTextView tvReset;

  @NonNull
  public final RecyclerView typeRcv;

  private ItemChineseGradeListPopupBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull RecyclerView authorRcv, @NonNull RecyclerView dynastyRcv,
      @NonNull RecyclerView gradeRcv, @NonNull FrameLayout layoutAuthorEmpty,
      @NonNull RecyclerView rcvIndex, @NonNull NestedScrollView scrollView,
      @NonNull XCardTextView tvConfirm, @NonNull XCardTextView tvReset,
      @NonNull RecyclerView typeRcv) {
    this.rootView = rootView;
    this.authorRcv = authorRcv;
    this.dynastyRcv = dynastyRcv;
    this.gradeRcv = gradeRcv;
    this.layoutAuthorEmpty = layoutAuthorEmpty;
    this.rcvIndex = rcvIndex;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.typeRcv = typeRcv;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseGradeListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseGradeListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned View is this layout's root even when a
    // parent is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_chinese_grade_list_popup, parent, false);
    // Callers passing true must also pass a parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseGradeListPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, which decides which id an error
      // names when several are absent.
      id = R.id.author_rcv;
      RecyclerView authorRcv = rootView.findViewById(id);
      if (authorRcv == null) {
        break missingId;
      }

      id = R.id.dynasty_rcv;
      RecyclerView dynastyRcv = rootView.findViewById(id);
      if (dynastyRcv == null) {
        break missingId;
      }

      id = R.id.grade_rcv;
      RecyclerView gradeRcv = rootView.findViewById(id);
      if (gradeRcv == null) {
        break missingId;
      }

      id = R.id.layout_author_empty;
      FrameLayout layoutAuthorEmpty = rootView.findViewById(id);
      if (layoutAuthorEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_index;
      RecyclerView rcvIndex = rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The XCardTextView cast happens on assignment, so a view with this id of another class
      // throws ClassCastException, not the missing-view error.
      XCardTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      XCardTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.type_rcv;
      RecyclerView typeRcv = rootView.findViewById(id);
      if (typeRcv == null) {
        break missingId;
      }

      return new ItemChineseGradeListPopupBinding((XCardConstraintLayout) rootView, authorRcv,
          dynastyRcv, gradeRcv, layoutAuthorEmpty, rcvIndex, scrollView, tvConfirm, tvReset,
          typeRcv);
    }
    // Only reached through a break; with author_rcv present and dynasty_rcv absent the message
    // names dynasty_rcv, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

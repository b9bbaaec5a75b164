/*
 * Binds the item_chapter_list layout, a RelativeLayout holding two XTextView children, tvChapter
 * and tvReporter. inflate builds the tree and hands the root to bind. bind finds both children by
 * ID and throws, naming the ID, if either is absent.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.view.XTextView;

public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XTextView tvChapter;

  @NonNull
  public final XTextView tvReporter;

  private ItemChapterListBinding(@NonNull RelativeLayout rootView, @NonNull XTextView tvChapter,
      @NonNull XTextView tvReporter) {
    this.rootView = rootView;
    this.tvChapter = tvChapter;
    this.tvReporter = tvReporter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. The root is attached below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvChapter is checked before tvReporter, so when both are missing the message names
      // tvChapter.
      id = R.id.tvChapter;
      XTextView tvChapter = rootView.findViewById(id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      XTextView tvReporter = rootView.findViewById(id);
      if (tvReporter == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ItemChapterListBinding((RelativeLayout) rootView, tvChapter, tvReporter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

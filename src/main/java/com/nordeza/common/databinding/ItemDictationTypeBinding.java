/*
 * Binds the item_dictation_type layout: a LinearLayout root, also exposed as llItem, with a title
 * TextView and two ImageViews. bind resolves tv_subject_title, view_new and view_select by ID in
 * that order and builds the binding once all three exist. Otherwise it throws, naming the first
 * missing one.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class ItemDictationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final ImageView viewNew;

  @NonNull
  public final ImageView viewSelect;

  private ItemDictationTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvSubjectTitle, @NonNull ImageView viewNew, @NonNull ImageView viewSelect) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvSubjectTitle = tvSubjectTitle;
    this.viewNew = viewNew;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dictation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned and cannot reach the error path: a root that is not a
      // LinearLayout throws ClassCastException at once.
      LinearLayout llItem = (LinearLayout) rootView;

      // This is the first ID stored in id; if tv_subject_title is missing, the message names it
      // even when view_new or view_select are also missing.
      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.view_new;
      ImageView viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      id = R.id.view_select;
      ImageView viewSelect = rootView.findViewById(id);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemDictationTypeBinding((LinearLayout) rootView, llItem, tvSubjectTitle, viewNew,
          viewSelect);
    }
    // Converts the integer ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the poetry content item layout, which holds a single recite-engine view under a
 * `ConstraintLayout` root. The `inflate` overloads create the tree and pass it to `bind`. `bind`
 * returns the binding only when that child is found, and otherwise throws naming its id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.components.view.ComponentReciteEngineView;

public final class ItemPoetryComponentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child exposed. Callers reach the reading content through this field rather
   * than looking it up again.
   */
  @NonNull
  public final ComponentReciteEngineView poetryReaderLayout;

  private ItemPoetryComponentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentReciteEngineView poetryReaderLayout) {
    this.rootView = rootView;
    this.poetryReaderLayout = poetryReaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoetryComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoetryComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so the parent only shapes layout params. The item itself is what
    // `bind` receives.
    View root = inflater.inflate(R.layout.item_poetry_component_content, parent, false);
    // This requires a non-null `parent` when `attachToParent` is true, because `addView` runs on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetryComponentContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If `poetry_reader_layout` is absent, or is not in the tree under the root, the block
      // breaks with this id set.
      id = R.id.poetry_reader_layout;
      ComponentReciteEngineView poetryReaderLayout = rootView.findViewById(id);
      if (poetryReaderLayout == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
      return new ItemPoetryComponentContentBinding((ConstraintLayout) rootView, poetryReaderLayout);
    }
    // This is reached only when the single lookup failed, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a typed reference to the single named view, ivCover, of the item_shudu_bombzone_list
 * layout. inflate builds the tree and passes it to bind, which throws a NullPointerException
 * naming iv_cover if that view is absent.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.view.XCheckedImageView;

public final class ItemShuduBombzoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An XCheckedImageView, the only child this binding exposes.
   */
  @NonNull
  public final XCheckedImageView ivCover;

  private ItemShuduBombzoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckedImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShuduBombzoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShuduBombzoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Attaching is done next, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shudu_bombzone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduBombzoneListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the failure message can only name iv_cover.
      id = R.id.iv_cover;
      XCheckedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemShuduBombzoneListBinding((ConstraintLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the four named views of the item_shudu_level_list layout: an
 * XImageView icon, an AppCompatImageView lock and two TextViews. inflate builds the tree and
 * passes it to bind. bind checks each id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.view.XImageView;

public final class ItemShuduLevelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The level icon uses XImageView, while ivLock is an AppCompatImageView. Code that sets images
   * on both must go through their own types.
   */
  @NonNull
  public final XImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final TextView tvLevel;

  /**
   * A second TextView beside tvLevel, bound from tv_more_level. Both ids are required.
   */
  @NonNull
  public final TextView tvMoreLevel;

  private ItemShuduLevelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView ivLevelIcon, @NonNull AppCompatImageView ivLock,
      @NonNull TextView tvLevel, @NonNull TextView tvMoreLevel) {
    this.rootView = rootView;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLock = ivLock;
    this.tvLevel = tvLevel;
    this.tvMoreLevel = tvMoreLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShuduLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShuduLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done next, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shudu_level_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduLevelListBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id. For example, if tv_level is absent, the first two lookups
    // succeed, id stays at R.id.tv_level, and tv_more_level is never checked.
    int id;
    missingId: {
      id = R.id.iv_level_icon;
      XImageView ivLevelIcon = rootView.findViewById(id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_more_level;
      TextView tvMoreLevel = rootView.findViewById(id);
      if (tvMoreLevel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemShuduLevelListBinding((ConstraintLayout) rootView, ivLevelIcon, ivLock,
          tvLevel, tvMoreLevel);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a level-list item: a ConstraintLayout root with an icon, a lock image and two text views.
 * inflate builds the tree from item_idioms_level and forwards it to bind, the single place where
 * children are resolved. bind checks four ids in order and casts the root only when building the
 * result. So a root of the wrong type fails with a ClassCastException only after every child has
 * been found. The fields are final and public for callers to set content directly.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XImageView;

public final class ItemIdiomsLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.iv_level_icon. Like the other child fields, it is non-null once bind
   * returns.
   */
  @NonNull
  public final XImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMoreLevel;

  private ItemIdiomsLevelBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemIdiomsLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params for the root without attaching it, and
    // returns the root, not the parent.
    View root = inflater.inflate(R.layout.item_idioms_level, parent, false);
    // If the flag is true, a null parent leads to addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Order matters only for the error. If both iv_lock and tv_more_level are missing, iv_lock is
    // named, because that check comes first.
    missingId: {
      id = R.id.iv_level_icon;
      XImageView ivLevelIcon = (XImageView) rootView.findViewById(id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = (AppCompatImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_more_level;
      TextView tvMoreLevel = (TextView) rootView.findViewById(id);
      if (tvMoreLevel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here rather than up front, so it runs only once all
      // four lookups succeed.
      return new ItemIdiomsLevelBinding((ConstraintLayout) rootView, ivLevelIcon, ivLock, tvLevel,
          tvMoreLevel);
    }
    // Turns the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the six required child views of an item_shudu_recycler_game item,
 * including a GifImageView and a GridNumberView. The root is exposed both through getRoot and as
 * clRoot. inflate creates the tree and calls bind. bind casts the root first, then resolves the
 * children in order and either returns the binding or throws an exception naming the first missing
 * ID.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.nordeza.gkwxhd.shudu.view.GridNumberView;
import com.pichs.common.widget.view.XConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ItemShuduRecyclerGameBinding implements ViewBinding {
  /**
   * Same object as clRoot, since bind passes the one cast root for both.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clRoot;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final GridNumberView gridNumberView;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Typed as plain View, so any view class with the view_mask ID is accepted.
   */
  @NonNull
  public final View viewMask;

  private ItemShuduRecyclerGameBinding(@NonNull XConstraintLayout rootView,
      @NonNull XConstraintLayout clRoot, @NonNull GifImageView gifImage,
      @NonNull GridNumberView gridNumberView, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvRight,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.gifImage = gifImage;
    this.gridNumberView = gridNumberView;
    this.tvIndex = tvIndex;
    this.tvResult = tvResult;
    this.tvRight = tvRight;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to attach the root.
   */
  @NonNull
  public static ItemShuduRecyclerGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Telling the inflater not to attach keeps root the item view; attachment happens via addView,
   * which throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ItemShuduRecyclerGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shudu_recycler_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduRecyclerGameBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an XConstraintLayout throws
    // ClassCastException even when children are also missing.
    XConstraintLayout clRoot = (XConstraintLayout) rootView;

    int id;
    // If gif_image and view_mask are both absent, the break after the first lookup means only
    // gif_image is named.
    missingId: {
      id = R.id.gif_image;
      GifImageView gifImage = rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.grid_number_view;
      // bind only locates this view and sets nothing on it.
      GridNumberView gridNumberView = rootView.findViewById(id);
      if (gridNumberView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast a second time here, but the earlier cast has already guaranteed its type.
      return new ItemShuduRecyclerGameBinding((XConstraintLayout) rootView, clRoot, gifImage,
          gridNumberView, tvIndex, tvResult, tvRight, viewMask);
    }
    // Only a break reaches this point, with id holding the missing view's ID, which is turned into
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

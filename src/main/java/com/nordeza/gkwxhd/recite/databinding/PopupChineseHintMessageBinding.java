/*
 * Gives typed access to the views of the popup_chinese_hint_message layout. Both inflate overloads
 * expand the layout and pass its root to bind. bind looks up each required child by ID and either
 * builds an instance holding all of them or throws, naming the first child it could not find.
 * Every field is final, so each inflated view tree needs its own binding.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupChineseHintMessageBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupChineseHintMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clRoot, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChineseHintMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout is inflated without the parent's layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChineseHintMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; any attaching is done separately by addView.
    View root = inflater.inflate(R.layout.popup_chinese_hint_message, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChineseHintMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_root;
      XCardConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new PopupChineseHintMessageBinding((ConstraintLayout) rootView, clRoot, ivImage,
          tvDesc, tvTitle);
    }
    // id still holds the ID whose lookup just failed, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

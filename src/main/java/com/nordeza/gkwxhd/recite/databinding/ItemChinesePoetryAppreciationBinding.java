/*
 * Binds the item_chinese_poetry_appreciation layout, a LinearLayout root with two TextViews,
 * tv_content and tv_desc. Both inflate overloads finish in bind, which looks the two ids up inside
 * the root, tv_content first, and builds the binding only when both are found. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class ItemChinesePoetryAppreciationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  private ItemChinesePoetryAppreciationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChinesePoetryAppreciationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChinesePoetryAppreciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root because attach is false; attachToParent is applied afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chinese_poetry_appreciation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChinesePoetryAppreciationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a root that is not a
      // LinearLayout.
      return new ItemChinesePoetryAppreciationBinding((LinearLayout) rootView, tvContent, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_book_tips layout, a single ImageView that is exposed both as the root and as
 * imageBook.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class ItemBookTipsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageBook;

  private ItemBookTipsBinding(@NonNull ImageView rootView, @NonNull ImageView imageBook) {
    this.rootView = rootView;
    this.imageBook = imageBook;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookTipsBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming rootView instead of a
    // bare dereference.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because imageBook is the root itself, so passing any view that is not
    // an ImageView throws ClassCastException here.
    ImageView imageBook = (ImageView) rootView;

    return new ItemBookTipsBinding((ImageView) rootView, imageBook);
  }
}

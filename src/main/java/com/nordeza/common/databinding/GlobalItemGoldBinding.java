/*
 * Binds the global_item_gold layout, whose root is a single ImageView with no children, so the
 * binding holds only that root.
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

public final class GlobalItemGoldBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GlobalItemGoldBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalItemGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalItemGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.global_item_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalItemGoldBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this test makes a null argument throw naming
    // rootView. With no child ids there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new GlobalItemGoldBinding((ImageView) rootView);
  }
}

/*
 * Wraps the base_layout_error view, exposing its root LinearLayout as getRoot() and as llError,
 * and a tv_reload text view found inside it. inflate produces the view and passes it to bind. bind
 * throws NullPointerException with the resource name when tv_reload can't be found.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class BaseLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, taken by casting in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final AppCompatTextView tvReload;

  private BaseLayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llError,
      @NonNull AppCompatTextView tvReload) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes the layout params. With attachToParent
    // true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.base_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.tv_reload;
      // The found view is cast on assignment, so tv_reload must be an AppCompatTextView or
      // subclass.
      AppCompatTextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      return new BaseLayoutErrorBinding((LinearLayout) rootView, llError, tvReload);
    }
    // The message ends with the resolved name of the id that failed, R.id.tv_reload here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

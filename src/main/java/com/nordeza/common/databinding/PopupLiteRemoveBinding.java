/*
 * Binds the lite remove popup, whose LinearLayout root holds two rounded text buttons and a tips
 * text, so callers reach them through typed fields. The inflate overloads create the tree and hand
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up the three children
 * in order and either returns a full binding or throws, naming the first one missing.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupLiteRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are typed as XRoundTextView, so the textClose and textConvert elements in the
   * layout must be that class or a subclass. Otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final XRoundTextView textClose;

  @NonNull
  public final XRoundTextView textConvert;

  @NonNull
  public final TextView textTips;

  private PopupLiteRemoveBinding(@NonNull LinearLayout rootView, @NonNull XRoundTextView textClose,
      @NonNull XRoundTextView textConvert, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.textClose = textClose;
    this.textConvert = textConvert;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this popup's root rather than the parent. The
    // manual addView below runs only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_lite_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteRemoveBinding bind(@NonNull View rootView) {
    int id;
    // If textClose is present but textConvert is not, the block exits with id equal to
    // R.id.textConvert, and textTips is never looked up.
    missingId: {
      id = R.id.textClose;
      XRoundTextView textClose = rootView.findViewById(id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textConvert;
      XRoundTextView textConvert = rootView.findViewById(id);
      if (textConvert == null) {
        break missingId;
      }

      id = R.id.textTips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupLiteRemoveBinding((LinearLayout) rootView, textClose, textConvert, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

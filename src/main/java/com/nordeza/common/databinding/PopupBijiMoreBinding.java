/*
 * Binds the popup_biji_more layout: a LinearLayout root holding two TextViews and two nested
 * LinearLayouts. Inflate produces the tree and delegates to bind. Bind looks up text_num,
 * textTitle, viewChange and viewShipin in that order, builds the holder when every lookup
 * succeeds, and otherwise throws with the first missing resource name.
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

public final class PopupBijiMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. Bind casts to that type, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textTitle;

  /**
   * viewChange and viewShipin are bound as LinearLayouts, not TextViews, so any text they show
   * comes from their own children.
   */
  @NonNull
  public final LinearLayout viewChange;

  @NonNull
  public final LinearLayout viewShipin;

  private PopupBijiMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textNum,
      @NonNull TextView textTitle, @NonNull LinearLayout viewChange,
      @NonNull LinearLayout viewShipin) {
    this.rootView = rootView;
    this.textNum = textNum;
    this.textTitle = textTitle;
    this.viewChange = viewChange;
    this.viewShipin = viewShipin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; whether it gets the view depends on
    // attachToParent in the next step.
    View root = inflater.inflate(R.layout.popup_biji_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiMoreBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix naming styles (text_num against textTitle), and each must match the layout
    // exactly for its lookup to succeed.
    missingId: {
      id = R.id.text_num;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewChange;
      LinearLayout viewChange = rootView.findViewById(id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.viewShipin;
      LinearLayout viewShipin = rootView.findViewById(id);
      if (viewShipin == null) {
        break missingId;
      }

      return new PopupBijiMoreBinding((LinearLayout) rootView, textNum, textTitle, viewChange,
          viewShipin);
    }
    // The failure surfaces as NullPointerException, so a layout that lacks any of the four ids
    // fails as soon as bind runs, before the holder can be used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

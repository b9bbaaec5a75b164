/*
 * Binds the popup_shudu_exit_layout views to typed fields. The inflate overloads inflate the
 * layout and hand its root to bind, which looks up the three text views by id and builds the
 * binding through the private constructor. The root must be an XCardConstraintLayout, and a
 * missing view makes bind throw with that view's resource name.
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
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupShuduExitLayoutBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOk;

  private PopupShuduExitLayoutBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShuduExitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShuduExitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand so bind gets the layout's
    // root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_shudu_exit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShuduExitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The order tv_cancel, tv_message, tv_ok decides which id is reported when several are absent.
    // With tv_message and tv_ok both gone, the message names tv_message.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the root to be an XCardConstraintLayout, matching the type getRoot
      // returns.
      return new PopupShuduExitLayoutBinding((XCardConstraintLayout) rootView, tvCancel, tvMessage,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

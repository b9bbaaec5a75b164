/*
 * Binds the popups_chinese_read_finish layout, whose root is a LinearLayout, to three typed view
 * fields. inflate creates the tree and passes it to bind. bind looks up btn_continue, btn_exit and
 * tv_tip in that order, then either builds the holder or throws NullPointerException naming the
 * first id it did not find.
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
import com.pichs.common.widget.cardview.XCardButton;

public final class PopupsChineseReadFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCardButton btnContinue;

  @NonNull
  public final XCardButton btnExit;

  @NonNull
  public final TextView tvTip;

  private PopupsChineseReadFinishBinding(@NonNull LinearLayout rootView,
      @NonNull XCardButton btnContinue, @NonNull XCardButton btnExit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnExit = btnExit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChineseReadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseReadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is added to it afterwards, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popups_chinese_read_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseReadFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      XCardButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      XCardButton btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // findViewById casts its result to the declared type on assignment. So a view with this id
      // that is not a TextView throws ClassCastException here rather than taking the missing-id
      // branch.
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new PopupsChineseReadFinishBinding((LinearLayout) rootView, btnContinue, btnExit,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

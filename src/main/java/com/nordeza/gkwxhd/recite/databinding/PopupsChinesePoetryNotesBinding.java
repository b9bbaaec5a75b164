/*
 * Binds the popups_chinese_poetry_notes layout: an XRoundFrameLayout, three image views, two text
 * views and a plain background View, held under a ConstraintLayout root. The inflate overloads
 * create the tree, can add it to a parent, and pass it to bind. bind looks each child up by id and
 * builds the binding through the private constructor. Binding fails with a NullPointerException
 * naming the first absent view, so a returned binding has all seven fields set.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundFrameLayout;

public final class PopupsChinesePoetryNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundFrameLayout flToolBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoading;

  /**
   * Typed as plain View, so a view of any class with id view_bg satisfies bind, and no narrowing
   * cast can fail for it.
   */
  @NonNull
  public final View viewBg;

  private PopupsChinesePoetryNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundFrameLayout flToolBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivRobot, @NonNull TextView tvContent,
      @NonNull TextView tvLoading, @NonNull View viewBg) {
    this.rootView = rootView;
    this.flToolBar = flToolBar;
    this.ivClose = ivClose;
    this.ivPlayAudio = ivPlayAudio;
    this.ivRobot = ivRobot;
    this.tvContent = tvContent;
    this.tvLoading = tvLoading;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChinesePoetryNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChinesePoetryNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params; attachToParent true with a null
    // parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.popups_chinese_poetry_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChinesePoetryNotesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups follow field order from fl_tool_bar to view_bg and stop at the first null; a typed
    // local such as flToolBar throws a ClassCastException if its id belongs to a different view
    // class.
    missingId: {
      id = R.id.fl_tool_bar;
      XRoundFrameLayout flToolBar = rootView.findViewById(id);
      if (flToolBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      ImageView ivRobot = rootView.findViewById(id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new PopupsChinesePoetryNotesBinding((ConstraintLayout) rootView, flToolBar, ivClose,
          ivPlayAudio, ivRobot, tvContent, tvLoading, viewBg);
    }
    // Produces the package:id/name form, for example ending in :id/tv_loading when that is the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

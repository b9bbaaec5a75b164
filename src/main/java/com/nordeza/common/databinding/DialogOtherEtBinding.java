/*
 * Wraps the dialog_other_et view, exposing its LinearLayout root through getRoot() and five views
 * found by id: an XEditText, a nested LinearLayout, a title and two text views. inflate produces
 * the view and bind looks up each child in order. The first missing child ends bind with a
 * NullPointerException naming its id. The private constructor receives the views only when all
 * lookups succeed.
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
import com.xw.repo.xedittext.XEditText;

public final class DialogOtherEtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an XEditText found by id content, so the layout must declare that view with this class
   * or a subclass.
   */
  @NonNull
  public final XEditText content;

  /**
   * This is looked up by id ll_dialog rather than cast from the root. Because findViewById checks
   * the root before its descendants, it could be the root itself if the root carried that id.
   */
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Several TextView parameters are positional, so reordering arguments in the call at the end of
   * bind would compile but misassign title, tvClose and tvConfirm.
   */
  private DialogOtherEtBinding(@NonNull LinearLayout rootView, @NonNull XEditText content,
      @NonNull LinearLayout llDialog, @NonNull TextView title, @NonNull TextView tvClose,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.llDialog = llDialog;
    this.title = title;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherEtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only, since attachToRoot is false. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_other_et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherEtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // The assignment casts the match to XEditText, so a view with id content of another class
      // throws ClassCastException before the null check.
      XEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Example: if content, ll_dialog and title are found but tv_close is not, id is
      // R.id.tv_close at the break. The message names tv_close, and tv_confirm is never looked up.
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast comes only after every lookup succeeded. The root must be a LinearLayout, or
      // ClassCastException is thrown here.
      return new DialogOtherEtBinding((LinearLayout) rootView, content, llDialog, title, tvClose,
          tvConfirm);
    }
    // The resource name of the failed id goes into the message. An id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

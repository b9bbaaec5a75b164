/*
 * Binds the item_training_task_content_expr layout to typed fields: a RecyclerView, three
 * TextViews and an XTextView, each found under the root by id and stored with it. Both inflate
 * overloads only produce a view tree and delegate to bind, so the id checks and the root cast
 * happen in one place whichever entry point a caller uses.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingTaskContentExprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvExpr;

  @NonNull
  public final TextView tvExprContent;

  @NonNull
  public final TextView tvExprProcess;

  @NonNull
  public final TextView tvExprTips;

  @NonNull
  public final XTextView tvToSee;

  private ItemTrainingTaskContentExprBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvExpr, @NonNull TextView tvExprContent,
      @NonNull TextView tvExprProcess, @NonNull TextView tvExprTips, @NonNull XTextView tvToSee) {
    this.rootView = rootView;
    this.rcvExpr = rcvExpr;
    this.tvExprContent = tvExprContent;
    this.tvExprProcess = tvExprProcess;
    this.tvExprTips = tvExprTips;
    this.tvToSee = tvToSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskContentExprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height from XML are not turned into layout
    // parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskContentExprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_task_content_expr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskContentExprBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first missing view, and ids after it are
    // never searched. One exception therefore reports only the first absent id: a missing rcv_expr
    // hides a missing tv_to_see.
    missingId: {
      id = R.id.rcv_expr;
      RecyclerView rcvExpr = rootView.findViewById(id);
      if (rcvExpr == null) {
        break missingId;
      }

      id = R.id.tv_expr_content;
      TextView tvExprContent = rootView.findViewById(id);
      if (tvExprContent == null) {
        break missingId;
      }

      id = R.id.tv_expr_process;
      TextView tvExprProcess = rootView.findViewById(id);
      if (tvExprProcess == null) {
        break missingId;
      }

      id = R.id.tv_expr_tips;
      TextView tvExprTips = rootView.findViewById(id);
      if (tvExprTips == null) {
        break missingId;
      }

      id = R.id.tv_to_see;
      XTextView tvToSee = rootView.findViewById(id);
      if (tvToSee == null) {
        break missingId;
      }

      return new ItemTrainingTaskContentExprBinding((ConstraintLayout) rootView, rcvExpr,
          tvExprContent, tvExprProcess, tvExprTips, tvToSee);
    }
    // getResourceName turns the failed id back into its package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

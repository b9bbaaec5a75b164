/*
 * Gives typed access to layout_knowledge_tree, an XRoundLinearLayout root containing an
 * XRoundTextView, two LinearLayouts, an ImageView, a RecyclerView and a TextView. The root is also
 * exposed as layoutKnowledgePointList. inflate builds the view tree and passes its root to bind.
 * bind finds the six children by id, fails on the first missing one, and otherwise builds an
 * immutable holder with eight fields.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class LayoutKnowledgeTreeBinding implements ViewBinding {
  @NonNull
  private final XRoundLinearLayout rootView;

  @NonNull
  public final XRoundTextView btnPointCommit;

  @NonNull
  public final LinearLayout iconPointBack;

  /**
   * The same object as rootView: bind fills it with the cast root rather than a lookup, so it
   * cannot be missing, only of the wrong class.
   */
  @NonNull
  public final XRoundLinearLayout layoutKnowledgePointList;

  @NonNull
  public final LinearLayout layoutPointEmpty;

  /**
   * Declared as a plain ImageView, so anything shown here is set through ImageView methods by the
   * caller.
   */
  @NonNull
  public final ImageView pointProgress;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textPointTitle;

  private LayoutKnowledgeTreeBinding(@NonNull XRoundLinearLayout rootView,
      @NonNull XRoundTextView btnPointCommit, @NonNull LinearLayout iconPointBack,
      @NonNull XRoundLinearLayout layoutKnowledgePointList,
      @NonNull LinearLayout layoutPointEmpty, @NonNull ImageView pointProgress,
      @NonNull RecyclerView recyclerChange, @NonNull TextView textPointTitle) {
    this.rootView = rootView;
    this.btnPointCommit = btnPointCommit;
    this.iconPointBack = iconPointBack;
    this.layoutKnowledgePointList = layoutKnowledgePointList;
    this.layoutPointEmpty = layoutPointEmpty;
    this.pointProgress = pointProgress;
    this.recyclerChange = recyclerChange;
    this.textPointTitle = textPointTitle;
  }

  @Override
  @NonNull
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowledgeTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowledgeTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent, while a
    // given parent still shapes its layout params. attachToParent true then requires parent to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_knowledge_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowledgeTreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, except that the root cast comes third. The first null leaves the
    // block with id set to that view's id. For example, a tree lacking recyclerChange reports that
    // id even if text_point_title is also absent.
    missingId: {
      id = R.id.btn_point_commit;
      XRoundTextView btnPointCommit = rootView.findViewById(id);
      if (btnPointCommit == null) {
        break missingId;
      }

      id = R.id.icon_point_back;
      LinearLayout iconPointBack = rootView.findViewById(id);
      if (iconPointBack == null) {
        break missingId;
      }

      // A root of a class other than XRoundLinearLayout throws ClassCastException here, after
      // btn_point_commit and icon_point_back were found and before the remaining ids are checked.
      XRoundLinearLayout layoutKnowledgePointList = (XRoundLinearLayout) rootView;

      id = R.id.layout_point_empty;
      LinearLayout layoutPointEmpty = rootView.findViewById(id);
      if (layoutPointEmpty == null) {
        break missingId;
      }

      // The resource ids pointProgress and recyclerChange are camelCase, unlike the snake_case ids
      // around them. Renaming either in the layout changes the generated R.id constant that this
      // line uses.
      id = R.id.pointProgress;
      ImageView pointProgress = rootView.findViewById(id);
      if (pointProgress == null) {
        break missingId;
      }

      id = R.id.recyclerChange;
      RecyclerView recyclerChange = rootView.findViewById(id);
      if (recyclerChange == null) {
        break missingId;
      }

      id = R.id.text_point_title;
      TextView textPointTitle = rootView.findViewById(id);
      if (textPointTitle == null) {
        break missingId;
      }

      return new LayoutKnowledgeTreeBinding((XRoundLinearLayout) rootView, btnPointCommit,
          iconPointBack, layoutKnowledgePointList, layoutPointEmpty, pointProgress, recyclerChange,
          textPointTitle);
    }
    // Reached only by a break, so getResourceName always receives the id of a view that was just
    // looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the global_layout_big_animation layout, so callers reach
 * them without doing their own lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by ID in a fixed order and
 * passes them all to the private constructor. If any lookup returns null, bind stops and throws
 * with that view's resource name, so a caller only ever receives a binding whose eleven view
 * fields are all set.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class GlobalLayoutBigAnimationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which getRoot returns; bind also stores the same object in constBg.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnScale;

  /**
   * Not looked up by ID: bind casts the root view itself, so this is always the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constBg;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imgJinbi;

  @NonNull
  public final LinearLayout linearScore;

  @NonNull
  public final LinearLayout llPLBNext;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textFloat;

  @NonNull
  public final TextView textPointSum;

  @NonNull
  public final View viewPLBNext;

  @NonNull
  public final FrameLayout viewjinbi;

  private GlobalLayoutBigAnimationBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView btnScale, @NonNull ConstraintLayout constBg,
                                          @NonNull FrameLayout frameContent, @NonNull ImageView imgJinbi,
                                          @NonNull LinearLayout linearScore, @NonNull LinearLayout llPLBNext,
                                          @NonNull TextView textCountDown, @NonNull TextView textFloat,
                                          @NonNull TextView textPointSum, @NonNull View viewPLBNext,
                                          @NonNull FrameLayout viewjinbi) {
    this.rootView = rootView;
    this.btnScale = btnScale;
    this.constBg = constBg;
    this.frameContent = frameContent;
    this.imgJinbi = imgJinbi;
    this.linearScore = linearScore;
    this.llPLBNext = llPLBNext;
    this.textCountDown = textCountDown;
    this.textFloat = textFloat;
    this.textPointSum = textPointSum;
    this.viewPLBNext = viewPLBNext;
    this.viewjinbi = viewjinbi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalLayoutBigAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalLayoutBigAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets LayoutInflater build layout
    // params that suit the parent without adding the view yet; the add happens below only when
    // asked.
    View root = inflater.inflate(R.layout.global_layout_big_animation, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalLayoutBigAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.btnScale;
      ImageView btnScale = rootView.findViewById(id);
      if (btnScale == null) {
        break missingId;
      }

      // The root itself serves as constBg; if the layout's root is not a ConstraintLayout, this
      // cast throws ClassCastException rather than the missing-view exception.
      ConstraintLayout constBg = (ConstraintLayout) rootView;

      id = R.id.frameContent;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.imgJinbi;
      ImageView imgJinbi = rootView.findViewById(id);
      if (imgJinbi == null) {
        break missingId;
      }

      id = R.id.linearScore;
      LinearLayout linearScore = rootView.findViewById(id);
      if (linearScore == null) {
        break missingId;
      }

      id = R.id.llPLBNext;
      LinearLayout llPLBNext = rootView.findViewById(id);
      if (llPLBNext == null) {
        break missingId;
      }

      id = R.id.textCountDown;
      TextView textCountDown = rootView.findViewById(id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.textFloat;
      TextView textFloat = rootView.findViewById(id);
      if (textFloat == null) {
        break missingId;
      }

      id = R.id.textPointSum;
      TextView textPointSum = rootView.findViewById(id);
      if (textPointSum == null) {
        break missingId;
      }

      id = R.id.viewPLBNext;
      View viewPLBNext = rootView.findViewById(id);
      if (viewPLBNext == null) {
        break missingId;
      }

      id = R.id.viewjinbi;
      FrameLayout viewjinbi = rootView.findViewById(id);
      if (viewjinbi == null) {
        break missingId;
      }

      return new GlobalLayoutBigAnimationBinding((ConstraintLayout) rootView, btnScale, constBg,
          frameContent, imgJinbi, linearScore, llPLBNext, textCountDown, textFloat, textPointSum,
          viewPLBNext, viewjinbi);
    }
    // Turns the numeric ID into its package:type/entry name; for example, a missing textFloat
    // gives a message ending in id/textFloat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

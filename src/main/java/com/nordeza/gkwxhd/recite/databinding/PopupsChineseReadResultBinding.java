/*
 * Binds the popups_chinese_read_result layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, two image views and one text view. Callers either call inflate, which creates
 * the tree from the layout and then binds it, or call bind on a tree they already have. Both paths
 * end with four non-null references or an exception naming the first missing id.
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

public final class PopupsChineseReadResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout inside the root, so this field and getRoot return different views.
   * bind finds it by searching the root's view tree.
   */
  @NonNull
  public final ConstraintLayout clGradeLevel;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivGradeLevelBg;

  @NonNull
  public final TextView tvScoreLevel;

  private PopupsChineseReadResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGradeLevel, @NonNull ImageView ivGif,
      @NonNull ImageView ivGradeLevelBg, @NonNull TextView tvScoreLevel) {
    this.rootView = rootView;
    this.clGradeLevel = clGradeLevel;
    this.ivGif = ivGif;
    this.ivGradeLevelBg = ivGradeLevelBg;
    this.tvScoreLevel = tvScoreLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChineseReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied until a caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popups_chinese_read_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseReadResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing for null, so the break carries the missing id out
    // to the error branch. The checks run in a fixed order and stop at the first null, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.cl_grade_level;
      ConstraintLayout clGradeLevel = rootView.findViewById(id);
      if (clGradeLevel == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_grade_level_bg;
      ImageView ivGradeLevelBg = rootView.findViewById(id);
      if (ivGradeLevelBg == null) {
        break missingId;
      }

      id = R.id.tv_score_level;
      TextView tvScoreLevel = rootView.findViewById(id);
      if (tvScoreLevel == null) {
        break missingId;
      }

      return new PopupsChineseReadResultBinding((ConstraintLayout) rootView, clGradeLevel, ivGif,
          ivGradeLevelBg, tvScoreLevel);
    }
    // The name has the package:type/entry form, giving a message such as "Missing required view
    // with ID: com.nordeza.gkwxhd.recite:id/iv_gif".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

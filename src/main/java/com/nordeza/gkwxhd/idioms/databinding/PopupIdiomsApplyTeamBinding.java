/*
 * Gives typed access to the views of the team-selection popup, whose root must be a
 * ConstraintLayout. The popup has four teams, and each team has a checkable image, a shining image
 * and a shining background. It also has three turntable layers, a start button, a team-name label
 * and a guide view, all inside content and shining containers. Both inflate overloads end in bind,
 * which finds the twenty non-root children by id and throws on the first one missing. The root is
 * stored both as rootView and as the public clRoot, so those two fields always hold the same
 * object.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XCheckedImageView;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsApplyTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgDragonShining;

  @NonNull
  public final AppCompatImageView bgRosefinchShining;

  @NonNull
  public final AppCompatImageView bgTigerShining;

  @NonNull
  public final AppCompatImageView bgTortoiseShining;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Set from the root by a cast in bind, not by an id lookup, so it never names a separate child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clShining;

  @NonNull
  public final XCheckedImageView ivDragon;

  @NonNull
  public final AppCompatImageView ivDragonShining;

  @NonNull
  public final XCheckedImageView ivRosefinch;

  @NonNull
  public final AppCompatImageView ivRosefinchShining;

  @NonNull
  public final XCheckedImageView ivTiger;

  @NonNull
  public final AppCompatImageView ivTigerShining;

  @NonNull
  public final XCheckedImageView ivTortoise;

  @NonNull
  public final AppCompatImageView ivTortoiseShining;

  @NonNull
  public final AppCompatImageView ivTurntableCenter;

  @NonNull
  public final AppCompatImageView ivTurntableInner;

  @NonNull
  public final AppCompatImageView ivTurntableOuter;

  /**
   * Declared as plain View, so any view type with the temp_guide id satisfies the lookup.
   */
  @NonNull
  public final View tempGuide;

  @NonNull
  public final XTextView tvStart;

  @NonNull
  public final TextView tvTeamName;

  private PopupIdiomsApplyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgDragonShining, @NonNull AppCompatImageView bgRosefinchShining,
      @NonNull AppCompatImageView bgTigerShining, @NonNull AppCompatImageView bgTortoiseShining,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clShining, @NonNull XCheckedImageView ivDragon,
      @NonNull AppCompatImageView ivDragonShining, @NonNull XCheckedImageView ivRosefinch,
      @NonNull AppCompatImageView ivRosefinchShining, @NonNull XCheckedImageView ivTiger,
      @NonNull AppCompatImageView ivTigerShining, @NonNull XCheckedImageView ivTortoise,
      @NonNull AppCompatImageView ivTortoiseShining, @NonNull AppCompatImageView ivTurntableCenter,
      @NonNull AppCompatImageView ivTurntableInner, @NonNull AppCompatImageView ivTurntableOuter,
      @NonNull View tempGuide, @NonNull XTextView tvStart, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.bgDragonShining = bgDragonShining;
    this.bgRosefinchShining = bgRosefinchShining;
    this.bgTigerShining = bgTigerShining;
    this.bgTortoiseShining = bgTortoiseShining;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.clShining = clShining;
    this.ivDragon = ivDragon;
    this.ivDragonShining = ivDragonShining;
    this.ivRosefinch = ivRosefinch;
    this.ivRosefinchShining = ivRosefinchShining;
    this.ivTiger = ivTiger;
    this.ivTigerShining = ivTigerShining;
    this.ivTortoise = ivTortoise;
    this.ivTortoiseShining = ivTortoiseShining;
    this.ivTurntableCenter = ivTurntableCenter;
    this.ivTurntableInner = ivTurntableInner;
    this.ivTurntableOuter = ivTurntableOuter;
    this.tempGuide = tempGuide;
    this.tvStart = tvStart;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsApplyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the popup root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsApplyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the popup's own root rather than the parent, which
    // bind needs, and the parent only supplies layout params. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.popup_idioms_apply_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsApplyTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups follow the field order, with id set before each one. For example, if cl_content and
    // tv_start were both absent, the break at cl_content would leave id set to that id, and only
    // it would be reported.
    missingId: {
      id = R.id.bg_dragon_shining;
      AppCompatImageView bgDragonShining = rootView.findViewById(id);
      if (bgDragonShining == null) {
        break missingId;
      }

      id = R.id.bg_rosefinch_shining;
      AppCompatImageView bgRosefinchShining = rootView.findViewById(id);
      if (bgRosefinchShining == null) {
        break missingId;
      }

      id = R.id.bg_tiger_shining;
      AppCompatImageView bgTigerShining = rootView.findViewById(id);
      if (bgTigerShining == null) {
        break missingId;
      }

      id = R.id.bg_tortoise_shining;
      AppCompatImageView bgTortoiseShining = rootView.findViewById(id);
      if (bgTortoiseShining == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // clRoot is taken here, between the cl_content and cl_shining lookups, to keep field order.
      // A root of the wrong type therefore throws ClassCastException only after the first five
      // lookups have succeeded. id is left unchanged because no lookup happens.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_shining;
      ConstraintLayout clShining = rootView.findViewById(id);
      if (clShining == null) {
        break missingId;
      }

      id = R.id.iv_dragon;
      XCheckedImageView ivDragon = rootView.findViewById(id);
      if (ivDragon == null) {
        break missingId;
      }

      id = R.id.iv_dragon_shining;
      AppCompatImageView ivDragonShining = rootView.findViewById(id);
      if (ivDragonShining == null) {
        break missingId;
      }

      id = R.id.iv_rosefinch;
      XCheckedImageView ivRosefinch = rootView.findViewById(id);
      if (ivRosefinch == null) {
        break missingId;
      }

      id = R.id.iv_rosefinch_shining;
      AppCompatImageView ivRosefinchShining = rootView.findViewById(id);
      if (ivRosefinchShining == null) {
        break missingId;
      }

      id = R.id.iv_tiger;
      XCheckedImageView ivTiger = rootView.findViewById(id);
      if (ivTiger == null) {
        break missingId;
      }

      id = R.id.iv_tiger_shining;
      AppCompatImageView ivTigerShining = rootView.findViewById(id);
      if (ivTigerShining == null) {
        break missingId;
      }

      id = R.id.iv_tortoise;
      XCheckedImageView ivTortoise = rootView.findViewById(id);
      if (ivTortoise == null) {
        break missingId;
      }

      id = R.id.iv_tortoise_shining;
      AppCompatImageView ivTortoiseShining = rootView.findViewById(id);
      if (ivTortoiseShining == null) {
        break missingId;
      }

      id = R.id.iv_turntable_center;
      AppCompatImageView ivTurntableCenter = rootView.findViewById(id);
      if (ivTurntableCenter == null) {
        break missingId;
      }

      id = R.id.iv_turntable_inner;
      AppCompatImageView ivTurntableInner = rootView.findViewById(id);
      if (ivTurntableInner == null) {
        break missingId;
      }

      id = R.id.iv_turntable_outer;
      AppCompatImageView ivTurntableOuter = rootView.findViewById(id);
      if (ivTurntableOuter == null) {
        break missingId;
      }

      id = R.id.temp_guide;
      // Since the type is View, this check fails only when no view at all carries the id.
      View tempGuide = rootView.findViewById(id);
      if (tempGuide == null) {
        break missingId;
      }

      id = R.id.tv_start;
      XTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Thirteen arguments are AppCompatImageView, four are XCheckedImageView and three are
      // ConstraintLayout, so a misplaced argument would compile and silently wire the wrong view.
      // The list must stay in the constructor's parameter order.
      return new PopupIdiomsApplyTeamBinding((ConstraintLayout) rootView, bgDragonShining,
          bgRosefinchShining, bgTigerShining, bgTortoiseShining, clContent, clRoot, clShining,
          ivDragon, ivDragonShining, ivRosefinch, ivRosefinchShining, ivTiger, ivTigerShining,
          ivTortoise, ivTortoiseShining, ivTurntableCenter, ivTurntableInner, ivTurntableOuter,
          tempGuide, tvStart, tvTeamName);
    }
    // id is the one whose lookup returned null, and its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

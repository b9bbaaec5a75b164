/*
 * Gives typed access to the views of the activity_idioms_level layout. inflate builds the view
 * tree from the layout and always ends by calling bind. bind looks up thirty required child views
 * by resource ID beneath the tree's root. The private constructor then stores them in final
 * fields, so callers reach each view without doing their own lookups. bind can also be called on
 * its own for a tree inflated elsewhere. A single missing view makes bind throw, so an instance
 * exists only when every listed view was found.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.scroll.XLockableHorizontalScrollView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so a
 * binding always refers to the views that were present at bind time.
 */
public final class ActivityIdiomsLevelBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, unlike the public child
   * view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XLockableHorizontalScrollView bgScrollview;

  @NonNull
  public final ConstraintLayout clBgContainer;

  @NonNull
  public final FrameLayout flCockSword;

  @NonNull
  public final FrameLayout flShotArrow;

  @NonNull
  public final AppCompatImageView ivAnim3;

  @NonNull
  public final AppCompatImageView ivAnim3treeBottom;

  @NonNull
  public final AppCompatImageView ivAnim3treeTop;

  @NonNull
  public final AppCompatImageView ivAnimClouds;

  @NonNull
  public final AppCompatImageView ivAnimDoor;

  @NonNull
  public final AppCompatImageView ivAnimDoorLanternLeft;

  @NonNull
  public final AppCompatImageView ivAnimDoorLanternRight;

  @NonNull
  public final LottieAnimationView ivAnimRabbit;

  @NonNull
  public final AppCompatImageView ivAnimRiver;

  @NonNull
  public final AppCompatImageView ivAnimSmokeBig;

  @NonNull
  public final AppCompatImageView ivAnimSmokeSmall;

  @NonNull
  public final AppCompatImageView ivAnimTree;

  @NonNull
  public final AppCompatImageView ivAnimTreeStump;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackToFirst;

  @NonNull
  public final AppCompatImageView ivBgLevel;

  @NonNull
  public final AppCompatImageView ivCaocaoMeizi;

  @NonNull
  public final AppCompatImageView ivCaocaoSoldier;

  @NonNull
  public final XCardImageView ivIdiomsMeans;

  @NonNull
  public final XCardImageView ivMusicBackground;

  @NonNull
  public final AppCompatImageView ivMusicBackgroundBan;

  @NonNull
  public final XCardImageView ivMusicEffect;

  @NonNull
  public final AppCompatImageView ivMusicEffectBan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XCardTextView tvIdiomsMeans;

  @NonNull
  public final TextView tvMaxLevel;

  /**
   * Arguments are stored exactly in the order given. Many of them share the type
   * AppCompatImageView, so swapping two in bind's call would still compile but would wire a field
   * to the wrong view. This parameter list and that call must stay in the same order.
   */
  private ActivityIdiomsLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull XLockableHorizontalScrollView bgScrollview,
      @NonNull ConstraintLayout clBgContainer, @NonNull FrameLayout flCockSword,
      @NonNull FrameLayout flShotArrow, @NonNull AppCompatImageView ivAnim3,
      @NonNull AppCompatImageView ivAnim3treeBottom, @NonNull AppCompatImageView ivAnim3treeTop,
      @NonNull AppCompatImageView ivAnimClouds, @NonNull AppCompatImageView ivAnimDoor,
      @NonNull AppCompatImageView ivAnimDoorLanternLeft,
      @NonNull AppCompatImageView ivAnimDoorLanternRight, @NonNull LottieAnimationView ivAnimRabbit,
      @NonNull AppCompatImageView ivAnimRiver, @NonNull AppCompatImageView ivAnimSmokeBig,
      @NonNull AppCompatImageView ivAnimSmokeSmall, @NonNull AppCompatImageView ivAnimTree,
      @NonNull AppCompatImageView ivAnimTreeStump, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackToFirst, @NonNull AppCompatImageView ivBgLevel,
      @NonNull AppCompatImageView ivCaocaoMeizi, @NonNull AppCompatImageView ivCaocaoSoldier,
      @NonNull XCardImageView ivIdiomsMeans, @NonNull XCardImageView ivMusicBackground,
      @NonNull AppCompatImageView ivMusicBackgroundBan, @NonNull XCardImageView ivMusicEffect,
      @NonNull AppCompatImageView ivMusicEffectBan, @NonNull RecyclerView recyclerView,
      @NonNull XCardTextView tvIdiomsMeans, @NonNull TextView tvMaxLevel) {
    this.rootView = rootView;
    this.bgScrollview = bgScrollview;
    this.clBgContainer = clBgContainer;
    this.flCockSword = flCockSword;
    this.flShotArrow = flShotArrow;
    this.ivAnim3 = ivAnim3;
    this.ivAnim3treeBottom = ivAnim3treeBottom;
    this.ivAnim3treeTop = ivAnim3treeTop;
    this.ivAnimClouds = ivAnimClouds;
    this.ivAnimDoor = ivAnimDoor;
    this.ivAnimDoorLanternLeft = ivAnimDoorLanternLeft;
    this.ivAnimDoorLanternRight = ivAnimDoorLanternRight;
    this.ivAnimRabbit = ivAnimRabbit;
    this.ivAnimRiver = ivAnimRiver;
    this.ivAnimSmokeBig = ivAnimSmokeBig;
    this.ivAnimSmokeSmall = ivAnimSmokeSmall;
    this.ivAnimTree = ivAnimTree;
    this.ivAnimTreeStump = ivAnimTreeStump;
    this.ivBack = ivBack;
    this.ivBackToFirst = ivBackToFirst;
    this.ivBgLevel = ivBgLevel;
    this.ivCaocaoMeizi = ivCaocaoMeizi;
    this.ivCaocaoSoldier = ivCaocaoSoldier;
    this.ivIdiomsMeans = ivIdiomsMeans;
    this.ivMusicBackground = ivMusicBackground;
    this.ivMusicBackgroundBan = ivMusicBackgroundBan;
    this.ivMusicEffect = ivMusicEffect;
    this.ivMusicEffectBan = ivMusicEffectBan;
    this.recyclerView = recyclerView;
    this.tvIdiomsMeans = tvIdiomsMeans;
    this.tvMaxLevel = tvMaxLevel;
  }

  /**
   * Returns the view that was handed to bind, which is the inflated layout's own top view and not
   * the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params taken from a
   * parent, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityIdiomsLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate is always called with false, so the returned View is the layout's own
   * root rather than parent. Here parent only supplies the root's layout params. Attaching is done
   * by hand with addView, which throws NullPointerException when attachToParent is true but parent
   * is null.
   */
  @NonNull
  public static ActivityIdiomsLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_idioms_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomsLevelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup. After a break it
    // still holds the ID of the view that was not found, and that ID is then named in the error.
    int id;
    // Each check leaves this block at the first null and skips the remaining lookups. Because
    // lookups run in the listed order, if both bg_scrollview and tv_max_level were absent, only
    // bg_scrollview would be reported.
    missingId: {
      id = R.id.bg_scrollview;
      // findViewById searches rootView itself and all its descendants and returns the first match
      // it meets. If the same ID appears twice in the tree, the view found first is bound.
      XLockableHorizontalScrollView bgScrollview = rootView.findViewById(id);
      if (bgScrollview == null) {
        break missingId;
      }

      id = R.id.cl_bg_container;
      ConstraintLayout clBgContainer = rootView.findViewById(id);
      if (clBgContainer == null) {
        break missingId;
      }

      id = R.id.fl_cock_sword;
      FrameLayout flCockSword = rootView.findViewById(id);
      if (flCockSword == null) {
        break missingId;
      }

      id = R.id.fl_shot_arrow;
      FrameLayout flShotArrow = rootView.findViewById(id);
      if (flShotArrow == null) {
        break missingId;
      }

      id = R.id.iv_anim_3;
      AppCompatImageView ivAnim3 = rootView.findViewById(id);
      if (ivAnim3 == null) {
        break missingId;
      }

      id = R.id.iv_anim_3tree_bottom;
      AppCompatImageView ivAnim3treeBottom = rootView.findViewById(id);
      if (ivAnim3treeBottom == null) {
        break missingId;
      }

      id = R.id.iv_anim_3tree_top;
      AppCompatImageView ivAnim3treeTop = rootView.findViewById(id);
      if (ivAnim3treeTop == null) {
        break missingId;
      }

      id = R.id.iv_anim_clouds;
      AppCompatImageView ivAnimClouds = rootView.findViewById(id);
      if (ivAnimClouds == null) {
        break missingId;
      }

      id = R.id.iv_anim_door;
      AppCompatImageView ivAnimDoor = rootView.findViewById(id);
      if (ivAnimDoor == null) {
        break missingId;
      }

      id = R.id.iv_anim_door_lantern_left;
      AppCompatImageView ivAnimDoorLanternLeft = rootView.findViewById(id);
      if (ivAnimDoorLanternLeft == null) {
        break missingId;
      }

      id = R.id.iv_anim_door_lantern_right;
      AppCompatImageView ivAnimDoorLanternRight = rootView.findViewById(id);
      if (ivAnimDoorLanternRight == null) {
        break missingId;
      }

      id = R.id.iv_anim_rabbit;
      // The generic findViewById result is cast to the declared type at this assignment. If the
      // layout puts a different class under this ID, a ClassCastException is thrown before the
      // null check is reached.
      LottieAnimationView ivAnimRabbit = rootView.findViewById(id);
      if (ivAnimRabbit == null) {
        break missingId;
      }

      id = R.id.iv_anim_river;
      AppCompatImageView ivAnimRiver = rootView.findViewById(id);
      if (ivAnimRiver == null) {
        break missingId;
      }

      id = R.id.iv_anim_smoke_big;
      AppCompatImageView ivAnimSmokeBig = rootView.findViewById(id);
      if (ivAnimSmokeBig == null) {
        break missingId;
      }

      id = R.id.iv_anim_smoke_small;
      AppCompatImageView ivAnimSmokeSmall = rootView.findViewById(id);
      if (ivAnimSmokeSmall == null) {
        break missingId;
      }

      id = R.id.iv_anim_tree;
      AppCompatImageView ivAnimTree = rootView.findViewById(id);
      if (ivAnimTree == null) {
        break missingId;
      }

      id = R.id.iv_anim_tree_stump;
      AppCompatImageView ivAnimTreeStump = rootView.findViewById(id);
      if (ivAnimTreeStump == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_to_first;
      AppCompatImageView ivBackToFirst = rootView.findViewById(id);
      if (ivBackToFirst == null) {
        break missingId;
      }

      id = R.id.iv_bg_level;
      AppCompatImageView ivBgLevel = rootView.findViewById(id);
      if (ivBgLevel == null) {
        break missingId;
      }

      id = R.id.iv_caocao_meizi;
      AppCompatImageView ivCaocaoMeizi = rootView.findViewById(id);
      if (ivCaocaoMeizi == null) {
        break missingId;
      }

      id = R.id.iv_caocao_soldier;
      AppCompatImageView ivCaocaoSoldier = rootView.findViewById(id);
      if (ivCaocaoSoldier == null) {
        break missingId;
      }

      id = R.id.iv_idioms_means;
      XCardImageView ivIdiomsMeans = rootView.findViewById(id);
      if (ivIdiomsMeans == null) {
        break missingId;
      }

      id = R.id.iv_music_background;
      XCardImageView ivMusicBackground = rootView.findViewById(id);
      if (ivMusicBackground == null) {
        break missingId;
      }

      id = R.id.iv_music_background_ban;
      AppCompatImageView ivMusicBackgroundBan = rootView.findViewById(id);
      if (ivMusicBackgroundBan == null) {
        break missingId;
      }

      id = R.id.iv_music_effect;
      XCardImageView ivMusicEffect = rootView.findViewById(id);
      if (ivMusicEffect == null) {
        break missingId;
      }

      id = R.id.iv_music_effect_ban;
      AppCompatImageView ivMusicEffectBan = rootView.findViewById(id);
      if (ivMusicEffectBan == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_idioms_means;
      XCardTextView tvIdiomsMeans = rootView.findViewById(id);
      if (tvIdiomsMeans == null) {
        break missingId;
      }

      id = R.id.tv_max_level;
      TextView tvMaxLevel = rootView.findViewById(id);
      if (tvMaxLevel == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views. The cast requires the bound
      // root to be a ConstraintLayout; any other root type fails here with ClassCastException
      // instead of the missing-view error.
      return new ActivityIdiomsLevelBinding((ConstraintLayout) rootView, bgScrollview, clBgContainer,
          flCockSword, flShotArrow, ivAnim3, ivAnim3treeBottom, ivAnim3treeTop, ivAnimClouds,
          ivAnimDoor, ivAnimDoorLanternLeft, ivAnimDoorLanternRight, ivAnimRabbit, ivAnimRiver,
          ivAnimSmokeBig, ivAnimSmokeSmall, ivAnimTree, ivAnimTreeStump, ivBack, ivBackToFirst,
          ivBgLevel, ivCaocaoMeizi, ivCaocaoSoldier, ivIdiomsMeans, ivMusicBackground,
          ivMusicBackgroundBan, ivMusicEffect, ivMusicEffectBan, recyclerView, tvIdiomsMeans,
          tvMaxLevel);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, package:type/entry,
    // so the message ends in something like id/tv_max_level rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so code that wants to handle a missing view must catch
    // that type; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

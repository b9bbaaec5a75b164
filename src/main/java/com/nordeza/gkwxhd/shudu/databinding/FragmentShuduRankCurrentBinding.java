/*
 * Holds typed references to the 23 named views of the fragment_shudu_rank_current layout. These
 * are groups of image and text views suffixed First, Second and Third, a Self group, a no-data
 * image and text pair, a RecyclerView, a SmartRefreshLayout and two further views. Callers get an
 * instance from inflate or bind. inflate builds the tree from the layout and hands it to bind.
 * bind resolves every id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The instance keeps no state beyond its final fields, so it only mirrors the tree it
 * was built from.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XCircleImageView;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShuduRankCurrentBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * decorFirstOne, ivFirstOne, tvFirstOne and tvFirstOneTime share the First suffix, and the
   * Second and Third groups follow the same pattern. The third decor field is decorThridOne, after
   * its id decor_thrid_one, which matters when searching by name.
   */
  @NonNull
  public final AppCompatImageView decorFirstOne;

  @NonNull
  public final AppCompatImageView decorSecondOne;

  @NonNull
  public final AppCompatImageView decorThridOne;

  /**
   * The three ranked avatars, ivFirstOne, ivSecondOne and ivThirdOne, are XCircleImageView, while
   * ivSelfAvatar below is an XCardImageView.
   */
  @NonNull
  public final XCircleImageView ivFirstOne;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  /**
   * ivRankNoData pairs with tvRankNoData, and the same pair of ids is bound in the week ranking
   * binding as well.
   */
  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final XCircleImageView ivSecondOne;

  @NonNull
  public final XCardImageView ivSelfAvatar;

  @NonNull
  public final XCircleImageView ivThirdOne;

  /**
   * llFire is an XRoundLinearLayout and llSelfRank an XCardLinearLayout, so their rounded and card
   * styling comes from different widget classes.
   */
  @NonNull
  public final XRoundLinearLayout llFire;

  @NonNull
  public final XCardLinearLayout llSelfRank;

  /**
   * recyclerView and refreshLayout are bound independently. Nothing here links them, so any
   * nesting comes only from the layout file.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvFirstOne;

  @NonNull
  public final AppCompatTextView tvFirstOneTime;

  /**
   * Declared as a plain TextView, unlike the other text fields, which are AppCompatTextView.
   */
  @NonNull
  public final TextView tvRankNoData;

  @NonNull
  public final AppCompatTextView tvSecondOne;

  @NonNull
  public final AppCompatTextView tvSecondOneTime;

  /**
   * tvSelfName, tvSelfRank and tvSelfTime, with ivSelfAvatar and llSelfRank, make up the Self
   * group.
   */
  @NonNull
  public final AppCompatTextView tvSelfName;

  @NonNull
  public final AppCompatTextView tvSelfRank;

  @NonNull
  public final AppCompatTextView tvSelfTime;

  @NonNull
  public final AppCompatTextView tvThirdOne;

  @NonNull
  public final AppCompatTextView tvThirdOneTime;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private FragmentShuduRankCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decorFirstOne, @NonNull AppCompatImageView decorSecondOne,
      @NonNull AppCompatImageView decorThridOne, @NonNull XCircleImageView ivFirstOne,
      @NonNull AppCompatImageView ivLevelBg, @NonNull AppCompatImageView ivRankNoData,
      @NonNull XCircleImageView ivSecondOne, @NonNull XCardImageView ivSelfAvatar,
      @NonNull XCircleImageView ivThirdOne, @NonNull XRoundLinearLayout llFire,
      @NonNull XCardLinearLayout llSelfRank, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvFirstOne,
      @NonNull AppCompatTextView tvFirstOneTime, @NonNull TextView tvRankNoData,
      @NonNull AppCompatTextView tvSecondOne, @NonNull AppCompatTextView tvSecondOneTime,
      @NonNull AppCompatTextView tvSelfName, @NonNull AppCompatTextView tvSelfRank,
      @NonNull AppCompatTextView tvSelfTime, @NonNull AppCompatTextView tvThirdOne,
      @NonNull AppCompatTextView tvThirdOneTime) {
    this.rootView = rootView;
    this.decorFirstOne = decorFirstOne;
    this.decorSecondOne = decorSecondOne;
    this.decorThridOne = decorThridOne;
    this.ivFirstOne = ivFirstOne;
    this.ivLevelBg = ivLevelBg;
    this.ivRankNoData = ivRankNoData;
    this.ivSecondOne = ivSecondOne;
    this.ivSelfAvatar = ivSelfAvatar;
    this.ivThirdOne = ivThirdOne;
    this.llFire = llFire;
    this.llSelfRank = llSelfRank;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvFirstOne = tvFirstOne;
    this.tvFirstOneTime = tvFirstOneTime;
    this.tvRankNoData = tvRankNoData;
    this.tvSecondOne = tvSecondOne;
    this.tvSecondOneTime = tvSecondOneTime;
    this.tvSelfName = tvSelfName;
    this.tvSelfRank = tvSelfRank;
    this.tvSelfTime = tvSelfTime;
    this.tvThirdOne = tvThirdOne;
    this.tvThirdOneTime = tvThirdOneTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuduRankCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuduRankCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_shudu_rank_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuduRankCurrentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id. The first absent id ends the search, and later
      // ids are never checked.
      id = R.id.decor_first_one;
      // findViewById has a generic return type, so a view with this id but another class fails
      // here with ClassCastException, not with the missing-view error.
      AppCompatImageView decorFirstOne = rootView.findViewById(id);
      if (decorFirstOne == null) {
        break missingId;
      }

      id = R.id.decor_second_one;
      AppCompatImageView decorSecondOne = rootView.findViewById(id);
      if (decorSecondOne == null) {
        break missingId;
      }

      id = R.id.decor_thrid_one;
      AppCompatImageView decorThridOne = rootView.findViewById(id);
      if (decorThridOne == null) {
        break missingId;
      }

      id = R.id.iv_first_one;
      XCircleImageView ivFirstOne = rootView.findViewById(id);
      if (ivFirstOne == null) {
        break missingId;
      }

      // Worked case: if iv_level_bg is absent but the four earlier ids exist, the break leaves id
      // at R.id.iv_level_bg, and the message ends with a name of the form package:id/iv_level_bg.
      id = R.id.iv_level_bg;
      AppCompatImageView ivLevelBg = rootView.findViewById(id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.iv_second_one;
      XCircleImageView ivSecondOne = rootView.findViewById(id);
      if (ivSecondOne == null) {
        break missingId;
      }

      id = R.id.iv_self_avatar;
      XCardImageView ivSelfAvatar = rootView.findViewById(id);
      if (ivSelfAvatar == null) {
        break missingId;
      }

      id = R.id.iv_third_one;
      XCircleImageView ivThirdOne = rootView.findViewById(id);
      if (ivThirdOne == null) {
        break missingId;
      }

      id = R.id.ll_fire;
      XRoundLinearLayout llFire = rootView.findViewById(id);
      if (llFire == null) {
        break missingId;
      }

      id = R.id.ll_self_rank;
      XCardLinearLayout llSelfRank = rootView.findViewById(id);
      if (llSelfRank == null) {
        break missingId;
      }

      // recycler_view and refresh_layout are as required as any other id. A layout without them
      // fails here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_one;
      AppCompatTextView tvFirstOne = rootView.findViewById(id);
      if (tvFirstOne == null) {
        break missingId;
      }

      id = R.id.tv_first_one_time;
      AppCompatTextView tvFirstOneTime = rootView.findViewById(id);
      if (tvFirstOneTime == null) {
        break missingId;
      }

      // Because this lookup asks for TextView, any TextView subclass under tv_rank_no_data is
      // accepted.
      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      id = R.id.tv_second_one;
      AppCompatTextView tvSecondOne = rootView.findViewById(id);
      if (tvSecondOne == null) {
        break missingId;
      }

      id = R.id.tv_second_one_time;
      AppCompatTextView tvSecondOneTime = rootView.findViewById(id);
      if (tvSecondOneTime == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      AppCompatTextView tvSelfName = rootView.findViewById(id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_self_rank;
      AppCompatTextView tvSelfRank = rootView.findViewById(id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.tv_self_time;
      AppCompatTextView tvSelfTime = rootView.findViewById(id);
      if (tvSelfTime == null) {
        break missingId;
      }

      id = R.id.tv_third_one;
      AppCompatTextView tvThirdOne = rootView.findViewById(id);
      if (tvThirdOne == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all 23 views were found.
      id = R.id.tv_third_one_time;
      AppCompatTextView tvThirdOneTime = rootView.findViewById(id);
      if (tvThirdOneTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentShuduRankCurrentBinding((ConstraintLayout) rootView, decorFirstOne,
          decorSecondOne, decorThridOne, ivFirstOne, ivLevelBg, ivRankNoData, ivSecondOne,
          ivSelfAvatar, ivThirdOne, llFire, llSelfRank, recyclerView, refreshLayout, tvFirstOne,
          tvFirstOneTime, tvRankNoData, tvSecondOne, tvSecondOneTime, tvSelfName, tvSelfRank,
          tvSelfTime, tvThirdOne, tvThirdOneTime);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as the same exception type. Only the message tells which id
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

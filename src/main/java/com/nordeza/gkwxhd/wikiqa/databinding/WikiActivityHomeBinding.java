/*
 * Wraps the wiki_activity_home layout, exposing its root ConstraintLayout and twenty-one child
 * views as public final fields so callers need no lookups of their own. Both inflate methods end
 * in bind, which can also take a view tree inflated elsewhere. bind resolves each required id in a
 * fixed order and builds the object only after every lookup succeeds, so a partly filled instance
 * never exists. The first absent view stops construction with a NullPointerException that names
 * its id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyView;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XLinearLayout;

public final class WikiActivityHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child fields, which callers read
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCheckBox cboxHomeMusic;

  @NonNull
  public final XCardConstraintLayout clBlackboard;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final XImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivRankArrow;

  /**
   * Held as a plain View, so only View methods are available on this and ivShaderRight without a
   * cast.
   */
  @NonNull
  public final View ivShaderLeft;

  @NonNull
  public final View ivShaderRight;

  @NonNull
  public final AppCompatImageView ivTableLeft;

  @NonNull
  public final AppCompatImageView ivTableRight;

  @NonNull
  public final AppCompatImageView ivWikiBige;

  @NonNull
  public final AppCompatImageView ivWikiLogo;

  @NonNull
  public final AppCompatImageView ivWikiTitle;

  /**
   * Held as a FrameLayout, a ViewGroup, so callers can add child views into it at run time.
   */
  @NonNull
  public final FrameLayout ivWikiTitlePagContainer;

  @NonNull
  public final XLinearLayout llPvp;

  @NonNull
  public final XRoundLinearLayout llRank;

  @NonNull
  public final XLinearLayout llStudy;

  @NonNull
  public final TextView tvExamData;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStudyData;

  @NonNull
  public final XRoundTextView tvWikiExamHot;

  /**
   * The only field whose type comes from this app's own view package; bind throws
   * ClassCastException if the view under wiki_study_view is another class.
   */
  @NonNull
  public final WikiStudyView wikiStudyView;

  /**
   * Private, so bind is the only way to build an instance; the references are stored as passed,
   * with bind's null checks as the only guard.
   */
  private WikiActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckBox cboxHomeMusic, @NonNull XCardConstraintLayout clBlackboard,
      @NonNull XImageView ivBack, @NonNull XImageView ivHistory,
      @NonNull AppCompatImageView ivRankArrow, @NonNull View ivShaderLeft,
      @NonNull View ivShaderRight, @NonNull AppCompatImageView ivTableLeft,
      @NonNull AppCompatImageView ivTableRight, @NonNull AppCompatImageView ivWikiBige,
      @NonNull AppCompatImageView ivWikiLogo, @NonNull AppCompatImageView ivWikiTitle,
      @NonNull FrameLayout ivWikiTitlePagContainer, @NonNull XLinearLayout llPvp,
      @NonNull XRoundLinearLayout llRank, @NonNull XLinearLayout llStudy,
      @NonNull TextView tvExamData, @NonNull TextView tvRank, @NonNull TextView tvStudyData,
      @NonNull XRoundTextView tvWikiExamHot, @NonNull WikiStudyView wikiStudyView) {
    this.rootView = rootView;
    this.cboxHomeMusic = cboxHomeMusic;
    this.clBlackboard = clBlackboard;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivRankArrow = ivRankArrow;
    this.ivShaderLeft = ivShaderLeft;
    this.ivShaderRight = ivShaderRight;
    this.ivTableLeft = ivTableLeft;
    this.ivTableRight = ivTableRight;
    this.ivWikiBige = ivWikiBige;
    this.ivWikiLogo = ivWikiLogo;
    this.ivWikiTitle = ivWikiTitle;
    this.ivWikiTitlePagContainer = ivWikiTitlePagContainer;
    this.llPvp = llPvp;
    this.llRank = llRank;
    this.llStudy = llStudy;
    this.tvExamData = tvExamData;
    this.tvRank = tvRank;
    this.tvStudyData = tvStudyData;
    this.tvWikiExamHot = tvWikiExamHot;
    this.wikiStudyView = wikiStudyView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the tree, ready for
   * setContentView or for adding to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params written on the XML root are not applied to the inflated
   * root.
   */
  @NonNull
  public static WikiActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout's own root rather than parent; a
    // given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.wiki_activity_home, parent, false);
    // Attaching by hand keeps root pointing at the layout root; passing true with a null parent
    // makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the view is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all twenty-one ids, whether or
   * not inflate produced it.
   */
  @NonNull
  public static WikiActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks past the return to the error path and skips the rest, so only the
    // first missing id in this order is reported.
    missingId: {
      id = R.id.cbox_home_music;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // breaking.
      XCheckBox cboxHomeMusic = rootView.findViewById(id);
      if (cboxHomeMusic == null) {
        break missingId;
      }

      id = R.id.cl_blackboard;
      XCardConstraintLayout clBlackboard = rootView.findViewById(id);
      if (clBlackboard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history;
      XImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_rank_arrow;
      AppCompatImageView ivRankArrow = rootView.findViewById(id);
      if (ivRankArrow == null) {
        break missingId;
      }

      id = R.id.iv_shader_left;
      View ivShaderLeft = rootView.findViewById(id);
      if (ivShaderLeft == null) {
        break missingId;
      }

      id = R.id.iv_shader_right;
      View ivShaderRight = rootView.findViewById(id);
      if (ivShaderRight == null) {
        break missingId;
      }

      id = R.id.iv_table_left;
      AppCompatImageView ivTableLeft = rootView.findViewById(id);
      if (ivTableLeft == null) {
        break missingId;
      }

      id = R.id.iv_table_right;
      AppCompatImageView ivTableRight = rootView.findViewById(id);
      if (ivTableRight == null) {
        break missingId;
      }

      id = R.id.iv_wiki_bige;
      AppCompatImageView ivWikiBige = rootView.findViewById(id);
      if (ivWikiBige == null) {
        break missingId;
      }

      id = R.id.iv_wiki_logo;
      AppCompatImageView ivWikiLogo = rootView.findViewById(id);
      if (ivWikiLogo == null) {
        break missingId;
      }

      id = R.id.iv_wiki_title;
      AppCompatImageView ivWikiTitle = rootView.findViewById(id);
      if (ivWikiTitle == null) {
        break missingId;
      }

      id = R.id.iv_wiki_title_pag_container;
      FrameLayout ivWikiTitlePagContainer = rootView.findViewById(id);
      if (ivWikiTitlePagContainer == null) {
        break missingId;
      }

      id = R.id.ll_pvp;
      XLinearLayout llPvp = rootView.findViewById(id);
      if (llPvp == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      XRoundLinearLayout llRank = rootView.findViewById(id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_study;
      XLinearLayout llStudy = rootView.findViewById(id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.tv_exam_data;
      TextView tvExamData = rootView.findViewById(id);
      if (tvExamData == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_study_data;
      TextView tvStudyData = rootView.findViewById(id);
      if (tvStudyData == null) {
        break missingId;
      }

      id = R.id.tv_wiki_exam_hot;
      XRoundTextView tvWikiExamHot = rootView.findViewById(id);
      if (tvWikiExamHot == null) {
        break missingId;
      }

      id = R.id.wiki_study_view;
      WikiStudyView wikiStudyView = rootView.findViewById(id);
      if (wikiStudyView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new WikiActivityHomeBinding((ConstraintLayout) rootView, cboxHomeMusic, clBlackboard,
          ivBack, ivHistory, ivRankArrow, ivShaderLeft, ivShaderRight, ivTableLeft, ivTableRight,
          ivWikiBige, ivWikiLogo, ivWikiTitle, ivWikiTitlePagContainer, llPvp, llRank, llStudy,
          tvExamData, tvRank, tvStudyData, tvWikiExamHot, wikiStudyView);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // id/cbox_home_music when the first lookup fails. The String can share the label's name
    // because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

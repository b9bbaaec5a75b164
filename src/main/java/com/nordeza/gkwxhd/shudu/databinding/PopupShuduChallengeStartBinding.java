/*
 * Binds the views of the popup_shudu_challenge_start layout to typed final fields, following the
 * ViewBinding contract. Callers either inflate the layout through one of the two inflate overloads
 * or hand an already inflated root to bind. Both paths end in bind, which looks up every view by
 * id under the root and passes them all to the private constructor. The views form three parallel
 * groups for the level suffixes 4, 6 and 9, each with its own layouts, text views and three round
 * views, plus shared title, close, rule, tips and background views. If any id is absent from the
 * hierarchy, bind throws instead of returning a partly filled binding.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.roundview.XRoundView;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XTextView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the one view tree it was built from.
 */
public final class PopupShuduChallengeStartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it receives to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields carry their layout ids in camel case, e.g. clBg comes from R.id.cl_bg and
   * tvLevel4Desc from R.id.tv_level_4_desc. Keep that pairing when an id is renamed in the layout.
   */
  @NonNull
  public final XCardConstraintLayout clBg;

  /**
   * The score layouts, like every per-level group below, repeat for the suffixes 4, 6 and 9. A
   * view added to one level's group needs its own field, constructor parameter, assignment, lookup
   * in bind and constructor argument, all in the same position.
   */
  @NonNull
  public final ConstraintLayout clLevel4Score;

  @NonNull
  public final ConstraintLayout clLevel6Score;

  @NonNull
  public final ConstraintLayout clLevel9Score;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivStartTitle;

  @NonNull
  public final XConstraintLayout llLevel4;

  @NonNull
  public final XConstraintLayout llLevel6;

  @NonNull
  public final XConstraintLayout llLevel9;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final AppCompatTextView tvChallengeScoreTips;

  @NonNull
  public final XTextView tvLevel4Desc;

  @NonNull
  public final AppCompatTextView tvLevel4OneScore;

  @NonNull
  public final AppCompatTextView tvLevel4OtherScore;

  @NonNull
  public final XTextView tvLevel4Start;

  @NonNull
  public final XRoundTextView tvLevel4Tag;

  @NonNull
  public final AppCompatTextView tvLevel4ThreeScore;

  @NonNull
  public final AppCompatTextView tvLevel4Title;

  @NonNull
  public final AppCompatTextView tvLevel4TwoScore;

  @NonNull
  public final XTextView tvLevel6Desc;

  @NonNull
  public final AppCompatTextView tvLevel6OneScore;

  @NonNull
  public final AppCompatTextView tvLevel6OtherScore;

  @NonNull
  public final XTextView tvLevel6Start;

  @NonNull
  public final XRoundTextView tvLevel6Tag;

  @NonNull
  public final AppCompatTextView tvLevel6ThreeScore;

  @NonNull
  public final AppCompatTextView tvLevel6Title;

  @NonNull
  public final AppCompatTextView tvLevel6TwoScore;

  @NonNull
  public final XTextView tvLevel9Desc;

  @NonNull
  public final AppCompatTextView tvLevel9OneScore;

  @NonNull
  public final AppCompatTextView tvLevel9OtherScore;

  @NonNull
  public final XTextView tvLevel9Start;

  @NonNull
  public final XRoundTextView tvLevel9Tag;

  @NonNull
  public final AppCompatTextView tvLevel9ThreeScore;

  @NonNull
  public final AppCompatTextView tvLevel9Title;

  @NonNull
  public final AppCompatTextView tvLevel9TwoScore;

  /**
   * tvTitle and the other views without a level suffix occur once and sit outside the three level
   * groups.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each level has three round views whose names end in One, Two and Three. Fields, parameters and
   * lookups list them alphabetically (One, Three, Two), not in numeric order.
   */
  @NonNull
  public final XRoundView viewLevel4One;

  @NonNull
  public final XRoundView viewLevel4Three;

  @NonNull
  public final XRoundView viewLevel4Two;

  @NonNull
  public final XRoundView viewLevel6One;

  @NonNull
  public final XRoundView viewLevel6Three;

  @NonNull
  public final XRoundView viewLevel6Two;

  @NonNull
  public final XRoundView viewLevel9One;

  @NonNull
  public final XRoundView viewLevel9Three;

  @NonNull
  public final XRoundView viewLevel9Two;

  /**
   * Parameters follow the same alphabetical order as the fields and the argument list in bind.
   * Many share a type such as AppCompatTextView or XRoundView, so swapping two still compiles but
   * binds each field to the other's view.
   */
  private PopupShuduChallengeStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clBg, @NonNull ConstraintLayout clLevel4Score,
      @NonNull ConstraintLayout clLevel6Score, @NonNull ConstraintLayout clLevel9Score,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivStartTitle,
      @NonNull XConstraintLayout llLevel4, @NonNull XConstraintLayout llLevel6,
      @NonNull XConstraintLayout llLevel9, @NonNull LinearLayout llRule,
      @NonNull AppCompatTextView tvChallengeScoreTips, @NonNull XTextView tvLevel4Desc,
      @NonNull AppCompatTextView tvLevel4OneScore, @NonNull AppCompatTextView tvLevel4OtherScore,
      @NonNull XTextView tvLevel4Start, @NonNull XRoundTextView tvLevel4Tag,
      @NonNull AppCompatTextView tvLevel4ThreeScore, @NonNull AppCompatTextView tvLevel4Title,
      @NonNull AppCompatTextView tvLevel4TwoScore, @NonNull XTextView tvLevel6Desc,
      @NonNull AppCompatTextView tvLevel6OneScore, @NonNull AppCompatTextView tvLevel6OtherScore,
      @NonNull XTextView tvLevel6Start, @NonNull XRoundTextView tvLevel6Tag,
      @NonNull AppCompatTextView tvLevel6ThreeScore, @NonNull AppCompatTextView tvLevel6Title,
      @NonNull AppCompatTextView tvLevel6TwoScore, @NonNull XTextView tvLevel9Desc,
      @NonNull AppCompatTextView tvLevel9OneScore, @NonNull AppCompatTextView tvLevel9OtherScore,
      @NonNull XTextView tvLevel9Start, @NonNull XRoundTextView tvLevel9Tag,
      @NonNull AppCompatTextView tvLevel9ThreeScore, @NonNull AppCompatTextView tvLevel9Title,
      @NonNull AppCompatTextView tvLevel9TwoScore, @NonNull AppCompatTextView tvTitle,
      @NonNull XRoundView viewLevel4One, @NonNull XRoundView viewLevel4Three,
      @NonNull XRoundView viewLevel4Two, @NonNull XRoundView viewLevel6One,
      @NonNull XRoundView viewLevel6Three, @NonNull XRoundView viewLevel6Two,
      @NonNull XRoundView viewLevel9One, @NonNull XRoundView viewLevel9Three,
      @NonNull XRoundView viewLevel9Two) {
    // Plain assignments with no null checks, because bind has already rejected every missing view
    // before calling here.
    this.rootView = rootView;
    this.clBg = clBg;
    this.clLevel4Score = clLevel4Score;
    this.clLevel6Score = clLevel6Score;
    this.clLevel9Score = clLevel9Score;
    this.ivClose = ivClose;
    this.ivStartTitle = ivStartTitle;
    this.llLevel4 = llLevel4;
    this.llLevel6 = llLevel6;
    this.llLevel9 = llLevel9;
    this.llRule = llRule;
    this.tvChallengeScoreTips = tvChallengeScoreTips;
    this.tvLevel4Desc = tvLevel4Desc;
    this.tvLevel4OneScore = tvLevel4OneScore;
    this.tvLevel4OtherScore = tvLevel4OtherScore;
    this.tvLevel4Start = tvLevel4Start;
    this.tvLevel4Tag = tvLevel4Tag;
    this.tvLevel4ThreeScore = tvLevel4ThreeScore;
    this.tvLevel4Title = tvLevel4Title;
    this.tvLevel4TwoScore = tvLevel4TwoScore;
    this.tvLevel6Desc = tvLevel6Desc;
    this.tvLevel6OneScore = tvLevel6OneScore;
    this.tvLevel6OtherScore = tvLevel6OtherScore;
    this.tvLevel6Start = tvLevel6Start;
    this.tvLevel6Tag = tvLevel6Tag;
    this.tvLevel6ThreeScore = tvLevel6ThreeScore;
    this.tvLevel6Title = tvLevel6Title;
    this.tvLevel6TwoScore = tvLevel6TwoScore;
    this.tvLevel9Desc = tvLevel9Desc;
    this.tvLevel9OneScore = tvLevel9OneScore;
    this.tvLevel9OtherScore = tvLevel9OtherScore;
    this.tvLevel9Start = tvLevel9Start;
    this.tvLevel9Tag = tvLevel9Tag;
    this.tvLevel9ThreeScore = tvLevel9ThreeScore;
    this.tvLevel9Title = tvLevel9Title;
    this.tvLevel9TwoScore = tvLevel9TwoScore;
    this.tvTitle = tvTitle;
    this.viewLevel4One = viewLevel4One;
    this.viewLevel4Three = viewLevel4Three;
    this.viewLevel4Two = viewLevel4Two;
    this.viewLevel6One = viewLevel6One;
    this.viewLevel6Three = viewLevel6Three;
    this.viewLevel6Two = viewLevel6Two;
    this.viewLevel9One = viewLevel9One;
    this.viewLevel9Three = viewLevel9Three;
    this.viewLevel9Two = viewLevel9Two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received. Adding it to a window or parent is the caller's
    // job unless inflate was asked to attach it.
    return rootView;
  }

  @NonNull
  public static PopupShuduChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the addView branch is skipped and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a true attachToParent needs a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static PopupShuduChallengeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // inflater from attaching it. Attaching happens by hand below, so bind always gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.popup_shudu_challenge_start, parent, false);
    // When false, the inflated root is left detached and its placement is up to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds every id below, including one inflated elsewhere.
   * findViewById searches the root and its descendants and returns the first match it finds.
   */
  @NonNull
  public static PopupShuduChallengeStartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Lookups run in the same alphabetical order as the fields. When several views are absent, the
    // error names only the earliest, e.g. with both cl_bg and tv_title gone it reports cl_bg.
    missingId: {
      // id is set before each lookup, so after any break it holds exactly the id whose view was
      // not found.
      id = R.id.cl_bg;
      XCardConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_level_4_score;
      ConstraintLayout clLevel4Score = rootView.findViewById(id);
      if (clLevel4Score == null) {
        break missingId;
      }

      id = R.id.cl_level_6_score;
      ConstraintLayout clLevel6Score = rootView.findViewById(id);
      if (clLevel6Score == null) {
        break missingId;
      }

      id = R.id.cl_level_9_score;
      ConstraintLayout clLevel9Score = rootView.findViewById(id);
      if (clLevel9Score == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_start_title;
      AppCompatImageView ivStartTitle = rootView.findViewById(id);
      if (ivStartTitle == null) {
        break missingId;
      }

      id = R.id.ll_level_4;
      XConstraintLayout llLevel4 = rootView.findViewById(id);
      if (llLevel4 == null) {
        break missingId;
      }

      id = R.id.ll_level_6;
      XConstraintLayout llLevel6 = rootView.findViewById(id);
      if (llLevel6 == null) {
        break missingId;
      }

      id = R.id.ll_level_9;
      XConstraintLayout llLevel9 = rootView.findViewById(id);
      if (llLevel9 == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = rootView.findViewById(id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.tv_challenge_score_tips;
      AppCompatTextView tvChallengeScoreTips = rootView.findViewById(id);
      if (tvChallengeScoreTips == null) {
        break missingId;
      }

      // Example: if this view is missing, id already holds R.id.tv_level_4_desc when the block is
      // left. The thrown message then ends with a resource name of the form
      // package:id/tv_level_4_desc.
      id = R.id.tv_level_4_desc;
      XTextView tvLevel4Desc = rootView.findViewById(id);
      if (tvLevel4Desc == null) {
        break missingId;
      }

      id = R.id.tv_level_4_one_score;
      AppCompatTextView tvLevel4OneScore = rootView.findViewById(id);
      if (tvLevel4OneScore == null) {
        break missingId;
      }

      id = R.id.tv_level_4_other_score;
      AppCompatTextView tvLevel4OtherScore = rootView.findViewById(id);
      if (tvLevel4OtherScore == null) {
        break missingId;
      }

      id = R.id.tv_level_4_start;
      XTextView tvLevel4Start = rootView.findViewById(id);
      if (tvLevel4Start == null) {
        break missingId;
      }

      id = R.id.tv_level_4_tag;
      XRoundTextView tvLevel4Tag = rootView.findViewById(id);
      if (tvLevel4Tag == null) {
        break missingId;
      }

      id = R.id.tv_level_4_three_score;
      AppCompatTextView tvLevel4ThreeScore = rootView.findViewById(id);
      if (tvLevel4ThreeScore == null) {
        break missingId;
      }

      id = R.id.tv_level_4_title;
      AppCompatTextView tvLevel4Title = rootView.findViewById(id);
      if (tvLevel4Title == null) {
        break missingId;
      }

      id = R.id.tv_level_4_two_score;
      AppCompatTextView tvLevel4TwoScore = rootView.findViewById(id);
      if (tvLevel4TwoScore == null) {
        break missingId;
      }

      id = R.id.tv_level_6_desc;
      XTextView tvLevel6Desc = rootView.findViewById(id);
      if (tvLevel6Desc == null) {
        break missingId;
      }

      id = R.id.tv_level_6_one_score;
      AppCompatTextView tvLevel6OneScore = rootView.findViewById(id);
      if (tvLevel6OneScore == null) {
        break missingId;
      }

      id = R.id.tv_level_6_other_score;
      AppCompatTextView tvLevel6OtherScore = rootView.findViewById(id);
      if (tvLevel6OtherScore == null) {
        break missingId;
      }

      id = R.id.tv_level_6_start;
      XTextView tvLevel6Start = rootView.findViewById(id);
      if (tvLevel6Start == null) {
        break missingId;
      }

      id = R.id.tv_level_6_tag;
      XRoundTextView tvLevel6Tag = rootView.findViewById(id);
      if (tvLevel6Tag == null) {
        break missingId;
      }

      id = R.id.tv_level_6_three_score;
      AppCompatTextView tvLevel6ThreeScore = rootView.findViewById(id);
      if (tvLevel6ThreeScore == null) {
        break missingId;
      }

      id = R.id.tv_level_6_title;
      AppCompatTextView tvLevel6Title = rootView.findViewById(id);
      if (tvLevel6Title == null) {
        break missingId;
      }

      id = R.id.tv_level_6_two_score;
      AppCompatTextView tvLevel6TwoScore = rootView.findViewById(id);
      if (tvLevel6TwoScore == null) {
        break missingId;
      }

      id = R.id.tv_level_9_desc;
      XTextView tvLevel9Desc = rootView.findViewById(id);
      if (tvLevel9Desc == null) {
        break missingId;
      }

      id = R.id.tv_level_9_one_score;
      AppCompatTextView tvLevel9OneScore = rootView.findViewById(id);
      if (tvLevel9OneScore == null) {
        break missingId;
      }

      id = R.id.tv_level_9_other_score;
      AppCompatTextView tvLevel9OtherScore = rootView.findViewById(id);
      if (tvLevel9OtherScore == null) {
        break missingId;
      }

      id = R.id.tv_level_9_start;
      XTextView tvLevel9Start = rootView.findViewById(id);
      if (tvLevel9Start == null) {
        break missingId;
      }

      id = R.id.tv_level_9_tag;
      XRoundTextView tvLevel9Tag = rootView.findViewById(id);
      if (tvLevel9Tag == null) {
        break missingId;
      }

      id = R.id.tv_level_9_three_score;
      AppCompatTextView tvLevel9ThreeScore = rootView.findViewById(id);
      if (tvLevel9ThreeScore == null) {
        break missingId;
      }

      id = R.id.tv_level_9_title;
      AppCompatTextView tvLevel9Title = rootView.findViewById(id);
      if (tvLevel9Title == null) {
        break missingId;
      }

      id = R.id.tv_level_9_two_score;
      AppCompatTextView tvLevel9TwoScore = rootView.findViewById(id);
      if (tvLevel9TwoScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The round-view lookups keep the One, Three, Two order of the fields, so the same order
      // decides which missing id is reported.
      id = R.id.view_level_4_one;
      XRoundView viewLevel4One = rootView.findViewById(id);
      if (viewLevel4One == null) {
        break missingId;
      }

      id = R.id.view_level_4_three;
      XRoundView viewLevel4Three = rootView.findViewById(id);
      if (viewLevel4Three == null) {
        break missingId;
      }

      id = R.id.view_level_4_two;
      XRoundView viewLevel4Two = rootView.findViewById(id);
      if (viewLevel4Two == null) {
        break missingId;
      }

      id = R.id.view_level_6_one;
      XRoundView viewLevel6One = rootView.findViewById(id);
      if (viewLevel6One == null) {
        break missingId;
      }

      id = R.id.view_level_6_three;
      XRoundView viewLevel6Three = rootView.findViewById(id);
      if (viewLevel6Three == null) {
        break missingId;
      }

      id = R.id.view_level_6_two;
      XRoundView viewLevel6Two = rootView.findViewById(id);
      if (viewLevel6Two == null) {
        break missingId;
      }

      id = R.id.view_level_9_one;
      XRoundView viewLevel9One = rootView.findViewById(id);
      if (viewLevel9One == null) {
        break missingId;
      }

      id = R.id.view_level_9_three;
      XRoundView viewLevel9Three = rootView.findViewById(id);
      if (viewLevel9Three == null) {
        break missingId;
      }

      id = R.id.view_level_9_two;
      XRoundView viewLevel9Two = rootView.findViewById(id);
      if (viewLevel9Two == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed in to be a
      // ConstraintLayout, the type getRoot declares.
      return new PopupShuduChallengeStartBinding((ConstraintLayout) rootView, clBg, clLevel4Score,
          clLevel6Score, clLevel9Score, ivClose, ivStartTitle, llLevel4, llLevel6, llLevel9, llRule,
          tvChallengeScoreTips, tvLevel4Desc, tvLevel4OneScore, tvLevel4OtherScore, tvLevel4Start,
          tvLevel4Tag, tvLevel4ThreeScore, tvLevel4Title, tvLevel4TwoScore, tvLevel6Desc,
          tvLevel6OneScore, tvLevel6OtherScore, tvLevel6Start, tvLevel6Tag, tvLevel6ThreeScore,
          tvLevel6Title, tvLevel6TwoScore, tvLevel9Desc, tvLevel9OneScore, tvLevel9OtherScore,
          tvLevel9Start, tvLevel9Tag, tvLevel9ThreeScore, tvLevel9Title, tvLevel9TwoScore, tvTitle,
          viewLevel4One, viewLevel4Three, viewLevel4Two, viewLevel6One, viewLevel6Three,
          viewLevel6Two, viewLevel9One, viewLevel9Three, viewLevel9Two);
    }
    // Reached only through a break. getResourceName turns the numeric id back into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

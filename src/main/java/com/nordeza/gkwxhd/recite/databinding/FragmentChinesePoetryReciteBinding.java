/*
 * Binds the views of the fragment_chinese_poetry_recite layout to typed, final fields so callers
 * can reach each widget without calling findViewById themselves. inflate builds the view tree from
 * the layout, optionally attaches it to a parent, and always hands the tree to bind. bind looks up
 * 42 required views by id in a fixed order and creates the object only when every lookup succeeds.
 * If any view is absent it throws a NullPointerException naming the first missing id, so a
 * returned binding never holds a null field.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.view.LockableNestedScrollView;
import com.nordeza.gkwxhd.recite.view.reader.PoetryReaderLayout;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;
import com.warkiz.widget.IndicatorSeekBar;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentChinesePoetryReciteBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field from here on is final and assigned once by the private constructor from a
   * lookup that bind has already null-checked, so callers may use them directly; each refers to a
   * view inside the tree rooted at rootView.
   */
  @NonNull
  public final XCheckBox cboxTipsMode;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  @NonNull
  public final GifImageView gifReadingView;

  /**
   * A ConstraintLayout Guideline draws nothing and only serves as a positioning anchor for other
   * views, yet bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline334;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGradeLevelBg;

  @NonNull
  public final XImageView ivPlayback;

  @NonNull
  public final XImageView ivReadAgain;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPoetryName;

  @NonNull
  public final XCardConstraintLayout llReadStart;

  @NonNull
  public final XCardConstraintLayout llResult;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references when its own
   * visibility is set, so this one field can show or hide several widgets together.
   */
  @NonNull
  public final Group playbackGroup;

  @NonNull
  public final PoetryReaderLayout poetryReaderLayout;

  @NonNull
  public final XProgressBar progressAccuracy;

  @NonNull
  public final XProgressBar progressFluency;

  @NonNull
  public final XProgressBar progressIntegrity;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final IndicatorSeekBar seekbarPlayback;

  @NonNull
  public final XTextView tvBeisong;

  @NonNull
  public final TextView tvCutdownTime;

  @NonNull
  public final TextView tvGradeLevel;

  @NonNull
  public final TextView tvGradePassPeople;

  @NonNull
  public final XTextView tvMoxie;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPlaybackEndTime;

  @NonNull
  public final TextView tvPlaybackStartTime;

  @NonNull
  public final TextView tvPoetryName;

  @NonNull
  public final XTextView tvRead;

  @NonNull
  public final TextView tvReadAgain;

  @NonNull
  public final TextView tvReadFinish;

  @NonNull
  public final TextView tvScoreAccuracy;

  @NonNull
  public final TextView tvScoreFluency;

  @NonNull
  public final TextView tvScoreIntegrity;

  @NonNull
  public final XCardTextView tvStart;

  @NonNull
  public final XRoundTextView tvTabMode;

  @NonNull
  public final TextView tvTipsMode;

  @NonNull
  public final TextView tvTitleAccuracy;

  @NonNull
  public final TextView tvTitleFluency;

  @NonNull
  public final TextView tvTitleIntegrity;

  /**
   * Private, so the only way to get an instance is through bind (directly or via inflate), which
   * guarantees each argument was found and is non-null.
   */
  private FragmentChinesePoetryReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckBox cboxTipsMode, @NonNull XCardConstraintLayout clToolbar,
      @NonNull GifImageView gifReadingView, @NonNull Guideline guideline334,
      @NonNull XImageView ivBack, @NonNull ImageView ivBoy, @NonNull ImageView ivGradeLevelBg,
      @NonNull XImageView ivPlayback, @NonNull XImageView ivReadAgain,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPoetryName,
      @NonNull XCardConstraintLayout llReadStart, @NonNull XCardConstraintLayout llResult,
      @NonNull Group playbackGroup, @NonNull PoetryReaderLayout poetryReaderLayout,
      @NonNull XProgressBar progressAccuracy, @NonNull XProgressBar progressFluency,
      @NonNull XProgressBar progressIntegrity, @NonNull LockableNestedScrollView scrollView,
      @NonNull IndicatorSeekBar seekbarPlayback, @NonNull XTextView tvBeisong,
      @NonNull TextView tvCutdownTime, @NonNull TextView tvGradeLevel,
      @NonNull TextView tvGradePassPeople, @NonNull XTextView tvMoxie, @NonNull TextView tvPlayback,
      @NonNull TextView tvPlaybackEndTime, @NonNull TextView tvPlaybackStartTime,
      @NonNull TextView tvPoetryName, @NonNull XTextView tvRead, @NonNull TextView tvReadAgain,
      @NonNull TextView tvReadFinish, @NonNull TextView tvScoreAccuracy,
      @NonNull TextView tvScoreFluency, @NonNull TextView tvScoreIntegrity,
      @NonNull XCardTextView tvStart, @NonNull XRoundTextView tvTabMode,
      @NonNull TextView tvTipsMode, @NonNull TextView tvTitleAccuracy,
      @NonNull TextView tvTitleFluency, @NonNull TextView tvTitleIntegrity) {
    // Plain field copies with no ordering dependency; adding a view means adding a parameter here,
    // a field above and a lookup in bind, all kept in the same order.
    this.rootView = rootView;
    this.cboxTipsMode = cboxTipsMode;
    this.clToolbar = clToolbar;
    this.gifReadingView = gifReadingView;
    this.guideline334 = guideline334;
    this.ivBack = ivBack;
    this.ivBoy = ivBoy;
    this.ivGradeLevelBg = ivGradeLevelBg;
    this.ivPlayback = ivPlayback;
    this.ivReadAgain = ivReadAgain;
    this.llContent = llContent;
    this.llPoetryName = llPoetryName;
    this.llReadStart = llReadStart;
    this.llResult = llResult;
    this.playbackGroup = playbackGroup;
    this.poetryReaderLayout = poetryReaderLayout;
    this.progressAccuracy = progressAccuracy;
    this.progressFluency = progressFluency;
    this.progressIntegrity = progressIntegrity;
    this.scrollView = scrollView;
    this.seekbarPlayback = seekbarPlayback;
    this.tvBeisong = tvBeisong;
    this.tvCutdownTime = tvCutdownTime;
    this.tvGradeLevel = tvGradeLevel;
    this.tvGradePassPeople = tvGradePassPeople;
    this.tvMoxie = tvMoxie;
    this.tvPlayback = tvPlayback;
    this.tvPlaybackEndTime = tvPlaybackEndTime;
    this.tvPlaybackStartTime = tvPlaybackStartTime;
    this.tvPoetryName = tvPoetryName;
    this.tvRead = tvRead;
    this.tvReadAgain = tvReadAgain;
    this.tvReadFinish = tvReadFinish;
    this.tvScoreAccuracy = tvScoreAccuracy;
    this.tvScoreFluency = tvScoreFluency;
    this.tvScoreIntegrity = tvScoreIntegrity;
    this.tvStart = tvStart;
    this.tvTabMode = tvTabMode;
    this.tvTipsMode = tvTipsMode;
    this.tvTitleAccuracy = tvTitleAccuracy;
    this.tvTitleFluency = tvTitleFluency;
    this.tvTitleIntegrity = tvTitleIntegrity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view a fragment or
    // activity should use as its content.
    return rootView;
  }

  @NonNull
  public static FragmentChinesePoetryReciteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root's layout parameters come only from the
    // layout file and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChinesePoetryReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to supply layout parameters; attachToRoot is false so
    // that inflate returns the layout's own root view rather than the parent, which is what bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_chinese_poetry_recite, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      // Attaches manually after inflating, so the returned binding still wraps the inflated root
      // while that root is also in the parent's children.
      parent.addView(root);
    }
    // Delegates to bind so both inflate paths apply the same checks and the same missing-view
    // error.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; the view must be a ConstraintLayout
   * containing every id below, otherwise the call throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentChinesePoetryReciteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return at its end and falls through to the
    // error code after it, with id still holding the id whose lookup failed.
    missingId: {
      // Ids are checked in a fixed order, so when several views are missing only the first one in
      // this order is reported; for example, if both cl_toolbar and tv_start are absent, the
      // message names cl_toolbar.
      id = R.id.cbox_tips_mode;
      // findViewById searches rootView and its descendants; its generic result is cast to
      // XCheckBox at this assignment, so a view with this id of a different class throws
      // ClassCastException here rather than returning null.
      XCheckBox cboxTipsMode = rootView.findViewById(id);
      if (cboxTipsMode == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      XCardConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.gif_reading_view;
      GifImageView gifReadingView = rootView.findViewById(id);
      if (gifReadingView == null) {
        break missingId;
      }

      id = R.id.guideline_334;
      Guideline guideline334 = rootView.findViewById(id);
      if (guideline334 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_boy;
      ImageView ivBoy = rootView.findViewById(id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_grade_level_bg;
      ImageView ivGradeLevelBg = rootView.findViewById(id);
      if (ivGradeLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      XImageView ivPlayback = rootView.findViewById(id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_read_again;
      XImageView ivReadAgain = rootView.findViewById(id);
      if (ivReadAgain == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_poetry_name;
      LinearLayout llPoetryName = rootView.findViewById(id);
      if (llPoetryName == null) {
        break missingId;
      }

      id = R.id.ll_read_start;
      XCardConstraintLayout llReadStart = rootView.findViewById(id);
      if (llReadStart == null) {
        break missingId;
      }

      id = R.id.ll_result;
      XCardConstraintLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      // A Group is looked up like any ordinary view, so it must carry this id in the layout for
      // bind to succeed.
      id = R.id.playback_group;
      Group playbackGroup = rootView.findViewById(id);
      if (playbackGroup == null) {
        break missingId;
      }

      // The lookup is typed to this project's own view class, so the layout must declare that
      // exact class (or a subclass) under this id.
      id = R.id.poetry_reader_layout;
      PoetryReaderLayout poetryReaderLayout = rootView.findViewById(id);
      if (poetryReaderLayout == null) {
        break missingId;
      }

      id = R.id.progress_accuracy;
      XProgressBar progressAccuracy = rootView.findViewById(id);
      if (progressAccuracy == null) {
        break missingId;
      }

      id = R.id.progress_fluency;
      XProgressBar progressFluency = rootView.findViewById(id);
      if (progressFluency == null) {
        break missingId;
      }

      id = R.id.progress_integrity;
      XProgressBar progressIntegrity = rootView.findViewById(id);
      if (progressIntegrity == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      LockableNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar_playback;
      IndicatorSeekBar seekbarPlayback = rootView.findViewById(id);
      if (seekbarPlayback == null) {
        break missingId;
      }

      id = R.id.tv_beisong;
      XTextView tvBeisong = rootView.findViewById(id);
      if (tvBeisong == null) {
        break missingId;
      }

      id = R.id.tv_cutdown_time;
      TextView tvCutdownTime = rootView.findViewById(id);
      if (tvCutdownTime == null) {
        break missingId;
      }

      id = R.id.tv_grade_level;
      TextView tvGradeLevel = rootView.findViewById(id);
      if (tvGradeLevel == null) {
        break missingId;
      }

      id = R.id.tv_grade_pass_people;
      TextView tvGradePassPeople = rootView.findViewById(id);
      if (tvGradePassPeople == null) {
        break missingId;
      }

      id = R.id.tv_moxie;
      XTextView tvMoxie = rootView.findViewById(id);
      if (tvMoxie == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = rootView.findViewById(id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_playback_end_time;
      TextView tvPlaybackEndTime = rootView.findViewById(id);
      if (tvPlaybackEndTime == null) {
        break missingId;
      }

      id = R.id.tv_playback_start_time;
      TextView tvPlaybackStartTime = rootView.findViewById(id);
      if (tvPlaybackStartTime == null) {
        break missingId;
      }

      id = R.id.tv_poetry_name;
      TextView tvPoetryName = rootView.findViewById(id);
      if (tvPoetryName == null) {
        break missingId;
      }

      id = R.id.tv_read;
      XTextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_again;
      TextView tvReadAgain = rootView.findViewById(id);
      if (tvReadAgain == null) {
        break missingId;
      }

      id = R.id.tv_read_finish;
      TextView tvReadFinish = rootView.findViewById(id);
      if (tvReadFinish == null) {
        break missingId;
      }

      id = R.id.tv_score_accuracy;
      TextView tvScoreAccuracy = rootView.findViewById(id);
      if (tvScoreAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_score_fluency;
      TextView tvScoreFluency = rootView.findViewById(id);
      if (tvScoreFluency == null) {
        break missingId;
      }

      id = R.id.tv_score_integrity;
      TextView tvScoreIntegrity = rootView.findViewById(id);
      if (tvScoreIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_start;
      XCardTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tab_mode;
      XRoundTextView tvTabMode = rootView.findViewById(id);
      if (tvTabMode == null) {
        break missingId;
      }

      id = R.id.tv_tips_mode;
      TextView tvTipsMode = rootView.findViewById(id);
      if (tvTipsMode == null) {
        break missingId;
      }

      id = R.id.tv_title_accuracy;
      TextView tvTitleAccuracy = rootView.findViewById(id);
      if (tvTitleAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_title_fluency;
      TextView tvTitleFluency = rootView.findViewById(id);
      if (tvTitleFluency == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 42 views were found and none of the
      // locals is null.
      id = R.id.tv_title_integrity;
      TextView tvTitleIntegrity = rootView.findViewById(id);
      if (tvTitleIntegrity == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so passing a view of another class throws
      // ClassCastException here even when every child id was found.
      return new FragmentChinesePoetryReciteBinding((ConstraintLayout) rootView, cboxTipsMode,
          clToolbar, gifReadingView, guideline334, ivBack, ivBoy, ivGradeLevelBg, ivPlayback,
          ivReadAgain, llContent, llPoetryName, llReadStart, llResult, playbackGroup,
          poetryReaderLayout, progressAccuracy, progressFluency, progressIntegrity, scrollView,
          seekbarPlayback, tvBeisong, tvCutdownTime, tvGradeLevel, tvGradePassPeople, tvMoxie,
          tvPlayback, tvPlaybackEndTime, tvPlaybackStartTime, tvPoetryName, tvRead, tvReadAgain,
          tvReadFinish, tvScoreAccuracy, tvScoreFluency, tvScoreIntegrity, tvStart, tvTabMode,
          tvTipsMode, tvTitleAccuracy, tvTitleFluency, tvTitleIntegrity);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name in the form package:id/entry, for example ending in id/cl_toolbar, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing view fails right away at bind time, naming the id,
    // instead of surfacing later as a null field at the point of use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

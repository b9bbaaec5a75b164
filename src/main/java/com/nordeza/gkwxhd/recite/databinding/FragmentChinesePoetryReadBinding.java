/*
 * Turns the fragment_chinese_poetry_read layout into one object whose public fields hold every
 * view the screen needs, so callers avoid repeated lookups. Control runs one way: either inflate
 * overload ends in bind, bind finds each of 41 views by resource id, and only when all are found
 * does it call the private constructor to store them. All fields are final and set once, so a
 * binding never changes which views it points to. If any view is absent, bind throws instead of
 * returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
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

public final class FragmentChinesePoetryReadBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot. It is the same view passed to bind, cast to
 * ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Every public view field is final and non-null. Callers read them directly, and each holds the
 * view found in the hierarchy under the root.
 */
@NonNull
public final XCheckBox cboxReadMode;

@NonNull
public final XCardConstraintLayout clToolbar;

@NonNull
public final GifImageView gifReadingView;

/**
 * A Guideline only positions other views and draws nothing. It is still looked up in bind, so a
 * layout without it fails binding like any other missing view.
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
 * A ConstraintLayout Group applies visibility changes to all the views it references, so hiding
 * this one view can hide several.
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
public final AppCompatTextView tvPoetryName;

@NonNull
public final XTextView tvRead;

@NonNull
public final TextView tvReadAgain;

@NonNull
public final TextView tvReadFinish;

@NonNull
public final TextView tvReadMode;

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
public final TextView tvTitleAccuracy;

@NonNull
public final TextView tvTitleFluency;

@NonNull
public final TextView tvTitleIntegrity;

private FragmentChinesePoetryReadBinding(@NonNull ConstraintLayout rootView,
    @NonNull XCheckBox cboxReadMode, @NonNull XCardConstraintLayout clToolbar,
    @NonNull GifImageView gifReadingView, @NonNull Guideline guideline334, @NonNull XImageView ivBack,
    @NonNull ImageView ivBoy, @NonNull ImageView ivGradeLevelBg, @NonNull XImageView ivPlayback,
    @NonNull XImageView ivReadAgain, @NonNull LinearLayout llContent,
    @NonNull LinearLayout llPoetryName, @NonNull XCardConstraintLayout llReadStart,
    @NonNull XCardConstraintLayout llResult, @NonNull Group playbackGroup,
    @NonNull PoetryReaderLayout poetryReaderLayout, @NonNull XProgressBar progressAccuracy,
    @NonNull XProgressBar progressFluency, @NonNull XProgressBar progressIntegrity,
    @NonNull LockableNestedScrollView scrollView, @NonNull IndicatorSeekBar seekbarPlayback,
    @NonNull XTextView tvBeisong, @NonNull TextView tvCutdownTime, @NonNull TextView tvGradeLevel,
    @NonNull TextView tvGradePassPeople, @NonNull XTextView tvMoxie, @NonNull TextView tvPlayback,
    @NonNull TextView tvPlaybackEndTime, @NonNull TextView tvPlaybackStartTime,
    @NonNull AppCompatTextView tvPoetryName, @NonNull XTextView tvRead,
    @NonNull TextView tvReadAgain, @NonNull TextView tvReadFinish, @NonNull TextView tvReadMode,
    @NonNull TextView tvScoreAccuracy, @NonNull TextView tvScoreFluency,
    @NonNull TextView tvScoreIntegrity, @NonNull XCardTextView tvStart,
    @NonNull XRoundTextView tvTabMode, @NonNull TextView tvTitleAccuracy,
    @NonNull TextView tvTitleFluency, @NonNull TextView tvTitleIntegrity) {
  // References are stored, not copied views, so a change made through a field shows at once in the
  // displayed hierarchy.
  this.rootView = rootView;
  this.cboxReadMode = cboxReadMode;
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
  this.tvReadMode = tvReadMode;
  this.tvScoreAccuracy = tvScoreAccuracy;
  this.tvScoreFluency = tvScoreFluency;
  this.tvScoreIntegrity = tvScoreIntegrity;
  this.tvStart = tvStart;
  this.tvTabMode = tvTabMode;
  this.tvTitleAccuracy = tvTitleAccuracy;
  this.tvTitleFluency = tvTitleFluency;
  this.tvTitleIntegrity = tvTitleIntegrity;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the top-level view the fragment should display; it is the parent of every other
  // field's view.
  return rootView;
}

@NonNull
public static FragmentChinesePoetryReadBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so the root gets no layout params from a parent until a caller adds it
  // somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentChinesePoetryReadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here, even when attaching is wanted. With a parent given,
  // LayoutInflater still builds layout params from it but returns the inflated root itself; with
  // true it would return the parent, and bind would then search and cast the parent instead.
  View root = inflater.inflate(R.layout.fragment_chinese_poetry_read, parent, false);
  // Precondition: when attachToParent is true, parent must not be null, or addView on null throws
  // a NullPointerException before any binding happens.
  if (attachToParent) {
    parent.addView(root);
  }
  // Lookups search the root and its descendants, so attaching first does not change what bind
  // finds.
  return bind(root);
}

@NonNull
public static FragmentChinesePoetryReadBinding bind(@NonNull View rootView) {
  // Looks up every required view in turn; the first missing one ends the search.
  int id;
  // Labeled block: every failed lookup breaks out of it, skipping the return and falling through
  // to the error code below. Reaching the end of the block means all lookups succeeded.
  missingId: {
    // id is updated before each lookup so that, after a break, it still holds the id that failed.
    // Example: if tv_read is the first view missing, id equals R.id.tv_read when control reaches
    // the error code.
    id = R.id.cbox_read_mode;
    // findViewById is generic, so the result is cast at this assignment. A view that has this id
    // but a different class throws ClassCastException here rather than returning null.
    XCheckBox cboxReadMode = rootView.findViewById(id);
    if (cboxReadMode == null) {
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

    id = R.id.playback_group;
    Group playbackGroup = rootView.findViewById(id);
    if (playbackGroup == null) {
      break missingId;
    }

    // The app's own reader view is looked up the same way; only its id and type differ from the
    // library widgets around it.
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
    AppCompatTextView tvPoetryName = rootView.findViewById(id);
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

    id = R.id.tv_read_mode;
    TextView tvReadMode = rootView.findViewById(id);
    if (tvReadMode == null) {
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

    // Last of the 41 lookups; passing this check means every field will be non-null.
    id = R.id.tv_title_integrity;
    TextView tvTitleIntegrity = rootView.findViewById(id);
    if (tvTitleIntegrity == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException, and only after
    // all lookups have succeeded. Arguments are positional and many share the TextView type, so
    // putting two of them in the wrong order still compiles but wires the wrong views to fields.
    return new FragmentChinesePoetryReadBinding((ConstraintLayout) rootView, cboxReadMode,
        clToolbar, gifReadingView, guideline334, ivBack, ivBoy, ivGradeLevelBg, ivPlayback,
        ivReadAgain, llContent, llPoetryName, llReadStart, llResult, playbackGroup,
        poetryReaderLayout, progressAccuracy, progressFluency, progressIntegrity, scrollView,
        seekbarPlayback, tvBeisong, tvCutdownTime, tvGradeLevel, tvGradePassPeople, tvMoxie,
        tvPlayback, tvPlaybackEndTime, tvPlaybackStartTime, tvPoetryName, tvRead, tvReadAgain,
        tvReadFinish, tvReadMode, tvScoreAccuracy, tvScoreFluency, tvScoreIntegrity, tvStart,
        tvTabMode, tvTitleAccuracy, tvTitleFluency, tvTitleIntegrity);
  }
  // Turns the numeric id back into the full resource name, in the package:id/entry form. This
  // makes the message name the view, for example ending in id/tv_read rather than a number.
  String missingId = rootView.getResources().getResourceName(id);
  // Reached only through a break, so the thrown exception always describes the first missing view
  // in lookup order. Later views are never checked.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Binds the popups_chinese_read_study layout to thirty-one typed view fields under a
 * ConstraintLayout root. inflate builds the tree from the layout and hands it to bind; callers
 * with an existing tree can call bind directly. bind looks up every id in field order and stops at
 * the first missing one, throwing NullPointerException with its resource name. Only when all views
 * are found does it call the private constructor, so a binding never holds a null field. getRoot
 * returns the top view that the caller places on screen.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.view.XImageView;

public final class PopupsChineseReadStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views and draws nothing. Changing its guide position through
   * this reference moves every view constrained to it.
   */
  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final XImageView ivPlayAudio;

  @NonNull
  public final XImageView ivPlayback;

  @NonNull
  public final XImageView ivStart;

  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final XRoundLinearLayout llWord;

  /**
   * progress1 to progress3 are separate fields with no array behind them, each bound from its own
   * id. The same holds for the numbered tvProgress and tvTipScore text views, so code that handles
   * them together must name each one.
   */
  @NonNull
  public final XProgressBar progress1;

  @NonNull
  public final XProgressBar progress2;

  @NonNull
  public final XProgressBar progress3;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility and elevation are applied to the
   * views it references, so one call on this field changes them all together. Which views it
   * references comes from the layout.
   */
  @NonNull
  public final Group scoreResultGroup;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvCurrentScoreTail;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvPinyinTip;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress1Tail;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress2Tail;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvProgress3Tail;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTipScore1;

  @NonNull
  public final TextView tvTipScore2;

  @NonNull
  public final TextView tvTipScore3;

  @NonNull
  public final TextView tvToneTip;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreTail;

  /**
   * Parameters are positional and nineteen of them are TextView. Swapping two in the bind call
   * still compiles but points fields at the wrong views, so the order here, in the assignments and
   * in bind must stay aligned.
   */
  private PopupsChineseReadStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline50, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivExit, @NonNull XImageView ivPlayAudio,
      @NonNull XImageView ivPlayback, @NonNull XImageView ivStart, @NonNull ImageView ivTone,
      @NonNull XRoundLinearLayout llWord, @NonNull XProgressBar progress1,
      @NonNull XProgressBar progress2, @NonNull XProgressBar progress3,
      @NonNull Group scoreResultGroup, @NonNull TextView tvContent,
      @NonNull TextView tvCurrentScore, @NonNull TextView tvCurrentScoreTail,
      @NonNull TextView tvPinyin, @NonNull TextView tvPinyinTip, @NonNull TextView tvPlayback,
      @NonNull TextView tvProgress1, @NonNull TextView tvProgress1Tail,
      @NonNull TextView tvProgress2, @NonNull TextView tvProgress2Tail,
      @NonNull TextView tvProgress3, @NonNull TextView tvProgress3Tail, @NonNull TextView tvStart,
      @NonNull TextView tvTipScore1, @NonNull TextView tvTipScore2, @NonNull TextView tvTipScore3,
      @NonNull TextView tvToneTip, @NonNull TextView tvTotalScore,
      @NonNull TextView tvTotalScoreTail) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.ivArrow = ivArrow;
    this.ivExit = ivExit;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayback = ivPlayback;
    this.ivStart = ivStart;
    this.ivTone = ivTone;
    this.llWord = llWord;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.scoreResultGroup = scoreResultGroup;
    this.tvContent = tvContent;
    this.tvCurrentScore = tvCurrentScore;
    this.tvCurrentScoreTail = tvCurrentScoreTail;
    this.tvPinyin = tvPinyin;
    this.tvPinyinTip = tvPinyinTip;
    this.tvPlayback = tvPlayback;
    this.tvProgress1 = tvProgress1;
    this.tvProgress1Tail = tvProgress1Tail;
    this.tvProgress2 = tvProgress2;
    this.tvProgress2Tail = tvProgress2Tail;
    this.tvProgress3 = tvProgress3;
    this.tvProgress3Tail = tvProgress3Tail;
    this.tvStart = tvStart;
    this.tvTipScore1 = tvTipScore1;
    this.tvTipScore2 = tvTipScore2;
    this.tvTipScore3 = tvTipScore3;
    this.tvToneTip = tvToneTip;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreTail = tvTotalScoreTail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned ConstraintLayout is the same view bind searched. Every other field is therefore
    // this view or one of its descendants.
    return rootView;
  }

  @NonNull
  public static PopupsChineseReadStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root element's layout_ attributes unapplied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseReadStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so the layout's own root is
    // returned rather than the parent. When attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.popups_chinese_read_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseReadStudyBinding bind(@NonNull View rootView) {
    int id;
    // The thirty-one lookups run in field order, and the first null ends the block, so later views
    // are never checked. For example, if iv_tone and ll_word were both absent, id would hold
    // R.id.iv_tone at the break, and only that name would appear in the exception.
    missingId: {
      id = R.id.guideline_50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      AppCompatImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      XImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      XImageView ivPlayback = rootView.findViewById(id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_start;
      XImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_tone;
      ImageView ivTone = rootView.findViewById(id);
      if (ivTone == null) {
        break missingId;
      }

      id = R.id.ll_word;
      // findViewById's generic result is cast on assignment. So if ll_word resolves to a view that
      // is not an XRoundLinearLayout, this line throws ClassCastException instead of taking the
      // missing-id branch; the same holds for every typed lookup here.
      XRoundLinearLayout llWord = rootView.findViewById(id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.progress_1;
      XProgressBar progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      XProgressBar progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress_3;
      XProgressBar progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.score_result_group;
      // A Group is still a View with an id, so findViewById finds it the same way as the views
      // that draw.
      Group scoreResultGroup = rootView.findViewById(id);
      if (scoreResultGroup == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = rootView.findViewById(id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_current_score_tail;
      TextView tvCurrentScoreTail = rootView.findViewById(id);
      if (tvCurrentScoreTail == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = rootView.findViewById(id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_pinyin_tip;
      TextView tvPinyinTip = rootView.findViewById(id);
      if (tvPinyinTip == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = rootView.findViewById(id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_progress_1;
      TextView tvProgress1 = rootView.findViewById(id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress_1_tail;
      TextView tvProgress1Tail = rootView.findViewById(id);
      if (tvProgress1Tail == null) {
        break missingId;
      }

      id = R.id.tv_progress_2;
      TextView tvProgress2 = rootView.findViewById(id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_progress_2_tail;
      TextView tvProgress2Tail = rootView.findViewById(id);
      if (tvProgress2Tail == null) {
        break missingId;
      }

      id = R.id.tv_progress_3;
      TextView tvProgress3 = rootView.findViewById(id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tv_progress_3_tail;
      TextView tvProgress3Tail = rootView.findViewById(id);
      if (tvProgress3Tail == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tip_score_1;
      TextView tvTipScore1 = rootView.findViewById(id);
      if (tvTipScore1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_score_2;
      TextView tvTipScore2 = rootView.findViewById(id);
      if (tvTipScore2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_score_3;
      TextView tvTipScore3 = rootView.findViewById(id);
      if (tvTipScore3 == null) {
        break missingId;
      }

      id = R.id.tv_tone_tip;
      TextView tvToneTip = rootView.findViewById(id);
      if (tvToneTip == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score_tail;
      TextView tvTotalScoreTail = rootView.findViewById(id);
      if (tvTotalScoreTail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown. The thirty-one view arguments follow the constructor's parameter order exactly.
      return new PopupsChineseReadStudyBinding((ConstraintLayout) rootView, guideline50, ivArrow,
          ivExit, ivPlayAudio, ivPlayback, ivStart, ivTone, llWord, progress1, progress2, progress3,
          scoreResultGroup, tvContent, tvCurrentScore, tvCurrentScoreTail, tvPinyin, tvPinyinTip,
          tvPlayback, tvProgress1, tvProgress1Tail, tvProgress2, tvProgress2Tail, tvProgress3,
          tvProgress3Tail, tvStart, tvTipScore1, tvTipScore2, tvTipScore3, tvToneTip, tvTotalScore,
          tvTotalScoreTail);
    }
    // Gives a message such as "Missing required view with ID:
    // com.nordeza.gkwxhd.recite:id/tv_total_score_tail" when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

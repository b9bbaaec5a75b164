/*
 * Binds the idioms_simple_jzvd layout, whose root is a RelativeLayout, to twenty-two typed child
 * references. These are two RelativeLayouts, four LinearLayouts, two ProgressBars, a SeekBar, five
 * ImageViews, seven TextViews and a FrameLayout. Both inflate methods hand their root to bind,
 * which looks up each id in a fixed order and builds the binding only when all of them are
 * present. Otherwise bind throws, naming the first missing id. The references are final and set
 * once by the private constructor, so callers share one fixed set of views per binding.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class IdiomsSimpleJzvdBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout so getRoot returns that narrower type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * audioSpeed is a RelativeLayout and is separate from the TextView tvAudioSpeed; the layout must
   * contain both ids for bind to succeed.
   */
  @NonNull
  public final RelativeLayout audioSpeed;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  /**
   * bottomProgress and bottomSeekProgress are distinct widgets, a ProgressBar and a SeekBar, and
   * each needs its own id in the layout.
   */
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  /**
   * retryBtn is typed as a TextView, so the view under retry_btn must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvAudioSpeed;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Called only from bind, after all twenty-two lookups have returned non-null views.
   */
  private IdiomsSimpleJzvdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioSpeed, @NonNull ImageView back, @NonNull ImageView backTiny,
      @NonNull ImageView batteryLevel, @NonNull LinearLayout batteryTimeLayout,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView current, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ProgressBar loading, @NonNull ImageView poster,
      @NonNull TextView replayText, @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull ImageView start, @NonNull LinearLayout startLayout,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvAudioSpeed, @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.audioSpeed = audioSpeed;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvAudioSpeed = tvAudioSpeed;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomsSimpleJzvdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomsSimpleJzvdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout root rather than the parent, which is the
    // view bind must receive; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.idioms_simple_jzvd, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomsSimpleJzvdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id left at the failing id. For example, if
    // audio_speed through loading are found but poster is not, id equals R.id.poster when control
    // reaches the error path.
    missingId: {
      id = R.id.audio_speed;
      RelativeLayout audioSpeed = rootView.findViewById(id);
      if (audioSpeed == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_audio_speed;
      TextView tvAudioSpeed = rootView.findViewById(id);
      if (tvAudioSpeed == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all lookups have already
      // succeeded.
      return new IdiomsSimpleJzvdBinding((RelativeLayout) rootView, audioSpeed, back, backTiny,
          batteryLevel, batteryTimeLayout, bottomProgress, bottomSeekProgress, current,
          layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout, start,
          startLayout, surfaceContainer, title, total, tvAudioSpeed, videoCurrentTime);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

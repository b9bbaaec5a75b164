/*
 * Maps the gk_layout_play layout onto public final fields: a RelativeLayout root with 44 required
 * child views. The children include ImageViews, TextViews, nested layouts, a SeekBar, a
 * ProgressBar, a RecyclerView and a DrawHookView. Callers get an instance from either inflate
 * overload, or by passing an already inflated root to bind. bind resolves every child by id in a
 * fixed order and fails on the first one missing, so a returned binding has every field non-null.
 * The constructor assigns each field once and nothing changes them later, so the object is a fixed
 * set of references into one view tree.
 */
package com.nordeza.common.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.nordeza.common.player.videopoint.DrawHookView;

public final class GkLayoutPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  /**
   * bind casts the bottom_seek_progress element to SeekBar, so the layout must declare a SeekBar
   * or a subclass there.
   */
  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout cycleLayout;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoFill;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPointOther;

  /**
   * A RelativeLayout child separate from the root, even though both have this type; bind resolves
   * it through the layout_top id.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutVideoPoint;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout loadingFrame;

  /**
   * DrawHookView comes from this project's videopoint package; bind casts the point_draw element
   * to it, so the layout must declare that class there.
   */
  @NonNull
  public final DrawHookView pointDraw;

  @NonNull
  public final TextView pointList;

  @NonNull
  public final LinearLayout pointLoad;

  @NonNull
  public final ImageView pointLoadImg;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView pointOther;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final ImageView poster;

  /**
   * The cast in bind requires the recycler_cycle element to be the androidx RecyclerView imported
   * here, not another class with the same simple name.
   */
  @NonNull
  public final RecyclerView recyclerCycle;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RelativeLayout rlFindMistakes;

  @NonNull
  public final LinearLayout seekFrame;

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
  public final TextView tvGkCurrent;

  @NonNull
  public final TextView tvGkDuration;

  @NonNull
  public final TextView tvPointRecord;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * All 45 parameters are positional, and 15 are TextView and 12 ImageView, so reordering one
   * without reordering the call in bind still compiles but puts a view in another's field. Adding
   * a view means adding a field, a parameter, an assignment and a lookup together.
   */
  private GkLayoutPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView clarity, @NonNull TextView current, @NonNull LinearLayout cycleLayout,
      @NonNull ImageView fullscreen, @NonNull ImageView imageFrame, @NonNull ImageView ivCycle,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogoFill, @NonNull ImageView ivScreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutPointOther,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout layoutVideoPoint,
      @NonNull ProgressBar loading, @NonNull FrameLayout loadingFrame,
      @NonNull DrawHookView pointDraw, @NonNull TextView pointList,
      @NonNull LinearLayout pointLoad, @NonNull ImageView pointLoadImg,
      @NonNull TextView pointNum, @NonNull TextView pointOther, @NonNull TextView pointText,
      @NonNull ImageView poster, @NonNull RecyclerView recyclerCycle,
      @NonNull TextView replayText, @NonNull TextView retryBtn,
      @NonNull LinearLayout retryLayout, @NonNull RelativeLayout rlFindMistakes,
      @NonNull LinearLayout seekFrame, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView tvGkCurrent,
      @NonNull TextView tvGkDuration, @NonNull TextView tvPointRecord, @NonNull TextView tvSpeed,
      @NonNull TextView videoCurrentTime) {
    // Plain assignments with no checks; non-null values depend on bind having verified every
    // lookup first.
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.cycleLayout = cycleLayout;
    this.fullscreen = fullscreen;
    this.imageFrame = imageFrame;
    this.ivCycle = ivCycle;
    this.ivLogo = ivLogo;
    this.ivLogoFill = ivLogoFill;
    this.ivScreen = ivScreen;
    this.layoutBottom = layoutBottom;
    this.layoutPointOther = layoutPointOther;
    this.layoutTop = layoutTop;
    this.layoutVideoPoint = layoutVideoPoint;
    this.loading = loading;
    this.loadingFrame = loadingFrame;
    this.pointDraw = pointDraw;
    this.pointList = pointList;
    this.pointLoad = pointLoad;
    this.pointLoadImg = pointLoadImg;
    this.pointNum = pointNum;
    this.pointOther = pointOther;
    this.pointText = pointText;
    this.poster = poster;
    this.recyclerCycle = recyclerCycle;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rlFindMistakes = rlFindMistakes;
    this.seekFrame = seekFrame;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvGkCurrent = tvGkCurrent;
    this.tvGkDuration = tvGkDuration;
    this.tvPointRecord = tvPointRecord;
    this.tvSpeed = tvSpeed;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static GkLayoutPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GkLayoutPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and false keeps the inflater from attaching, so
    // root is the layout's own RelativeLayout. When attachToParent is true, parent must be
    // non-null or the addView call throws.
    View root = inflater.inflate(R.layout.gk_layout_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GkLayoutPlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and reaches
    // the error path.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. A null result breaks to the error path
      // and skips the remaining lookups, so only the first missing id is reported: a layout
      // lacking both battery_level and clarity reports battery_level.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = (ImageView) rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = (ImageView) rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = (SeekBar) rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = (TextView) rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = (TextView) rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.cycle_layout;
      LinearLayout cycleLayout = (LinearLayout) rootView.findViewById(id);
      if (cycleLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = (ImageView) rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ImageView imageFrame = (ImageView) rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      ImageView ivCycle = (ImageView) rootView.findViewById(id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_fill;
      ImageView ivLogoFill = (ImageView) rootView.findViewById(id);
      if (ivLogoFill == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = (ImageView) rootView.findViewById(id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_point_other;
      LinearLayout layoutPointOther = (LinearLayout) rootView.findViewById(id);
      if (layoutPointOther == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = (RelativeLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_video_point;
      LinearLayout layoutVideoPoint = (LinearLayout) rootView.findViewById(id);
      if (layoutVideoPoint == null) {
        break missingId;
      }

      // Cast to ProgressBar; a loading element of another class fails with ClassCastException
      // rather than the missing-id exception.
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      FrameLayout loadingFrame = (FrameLayout) rootView.findViewById(id);
      if (loadingFrame == null) {
        break missingId;
      }

      // This lookup casts to a class from this codebase; if the layout declares a different class
      // under point_draw, bind throws ClassCastException.
      id = R.id.point_draw;
      DrawHookView pointDraw = (DrawHookView) rootView.findViewById(id);
      if (pointDraw == null) {
        break missingId;
      }

      id = R.id.point_list;
      TextView pointList = (TextView) rootView.findViewById(id);
      if (pointList == null) {
        break missingId;
      }

      id = R.id.point_load;
      LinearLayout pointLoad = (LinearLayout) rootView.findViewById(id);
      if (pointLoad == null) {
        break missingId;
      }

      id = R.id.point_load_img;
      ImageView pointLoadImg = (ImageView) rootView.findViewById(id);
      if (pointLoadImg == null) {
        break missingId;
      }

      id = R.id.point_num;
      TextView pointNum = (TextView) rootView.findViewById(id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.point_other;
      TextView pointOther = (TextView) rootView.findViewById(id);
      if (pointOther == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = (TextView) rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = (ImageView) rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.recycler_cycle;
      RecyclerView recyclerCycle = (RecyclerView) rootView.findViewById(id);
      if (recyclerCycle == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = (TextView) rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = (TextView) rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = (LinearLayout) rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.rl_find_mistakes;
      RelativeLayout rlFindMistakes = (RelativeLayout) rootView.findViewById(id);
      if (rlFindMistakes == null) {
        break missingId;
      }

      id = R.id.seekFrame;
      LinearLayout seekFrame = (LinearLayout) rootView.findViewById(id);
      if (seekFrame == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = (ImageView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = (LinearLayout) rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_gk_current;
      TextView tvGkCurrent = (TextView) rootView.findViewById(id);
      if (tvGkCurrent == null) {
        break missingId;
      }

      id = R.id.tv_gk_duration;
      TextView tvGkDuration = (TextView) rootView.findViewById(id);
      if (tvGkDuration == null) {
        break missingId;
      }

      // Nothing in the tree is modified before the last lookup, so a bind that throws here, or
      // anywhere earlier, leaves the views as they were.
      id = R.id.tv_point_record;
      TextView tvPointRecord = (TextView) rootView.findViewById(id);
      if (tvPointRecord == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = (TextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = (TextView) rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only after all 44 lookups succeed. The root is cast to RelativeLayout here, so a
      // layout whose root is another class fails even when every child exists.
      return new GkLayoutPlayBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomSeekProgress, clarity, current, cycleLayout, fullscreen,
          imageFrame, ivCycle, ivLogo, ivLogoFill, ivScreen, layoutBottom, layoutPointOther,
          layoutTop, layoutVideoPoint, loading, loadingFrame, pointDraw, pointList, pointLoad,
          pointLoadImg, pointNum, pointOther, pointText, poster, recyclerCycle, replayText,
          retryBtn, retryLayout, rlFindMistakes, seekFrame, start, startLayout, surfaceContainer,
          title, total, tvGkCurrent, tvGkDuration, tvPointRecord, tvSpeed, videoCurrentTime);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // back_tiny yields a message ending in id/back_tiny rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

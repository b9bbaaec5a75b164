/*
 * Binds FMPlayActivity's fields to the views of its layout and wires eight of those views to the
 * activity's onViewClicked. The constructor looks up each id under the given root, checks the type
 * and assigns the field. For each clickable view it also keeps the view in a private field so
 * unbind can later detach its listener. All eight listeners pass the clicked view to the same
 * onViewClicked, so that method must tell them apart by the view it receives. unbind nulls the
 * activity fields, removes each listener, and may run only once.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FMPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FMPlayActivity target;

  /**
   * One private field per view that gets a click listener, eight in all, kept only so unbind can
   * remove those listeners after the activity's own fields are cleared.
   */
  private View view7f0a033d;

  private View view7f0a0346;

  private View view7f0a0bcb;

  private View view7f0a0343;

  private View view7f0a0341;

  private View view7f0a0344;

  private View view7f0a087b;

  private View view7f0a08bc;

  public FMPlayActivity_ViewBinding(FMPlayActivity target) {
    // Uses the window's decor view as the search root, which covers the whole layout once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public FMPlayActivity_ViewBinding(final FMPlayActivity target, View source) {
    this.target = target;

    target.bgAudio = Utils.findRequiredViewAsType(source, R.id.bg_audio, "field 'bgAudio'", ImageView.class);
    target.audioVideo = Utils.findRequiredViewAsType(source, R.id.audio_video, "field 'audioVideo'", SurfaceView.class);
    // A single local is reused for each clickable view. The view is found as a plain View, cast to
    // the activity field's type, stored for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fm_back, "field 'fmBack' and method 'onViewClicked'");
    target.fmBack = Utils.castView(view, R.id.fm_back, "field 'fmBack'", ImageView.class);
    view7f0a033d = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread
    // has run a queued re-enable step. Only then does it call doClick, which forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudioSpeed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tvAudioSpeed'", TextView.class);
    // The speed control is wired the same way as fm_back and kept in view7f0a0346 for unbind.
    view = Utils.findRequiredView(source, R.id.fm_speed, "field 'fmSpeed' and method 'onViewClicked'");
    target.fmSpeed = Utils.castView(view, R.id.fm_speed, "field 'fmSpeed'", RelativeLayout.class);
    view7f0a0346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rl_time is kept in view7f0a0bcb. The field a view lands in matters only because unbind must
    // remove the listener from each of the eight before nulling it.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view7f0a0bcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fmImg = Utils.findRequiredViewAsType(source, R.id.fm_img, "field 'fmImg'", CircleImageView.class);
    // Play/pause, previous and next are wired in that order. Each reaches onViewClicked with its
    // own view, so the handler separates them by id.
    view = Utils.findRequiredView(source, R.id.fm_play_pause, "field 'fmPlayPause' and method 'onViewClicked'");
    target.fmPlayPause = Utils.castView(view, R.id.fm_play_pause, "field 'fmPlayPause'", ImageView.class);
    view7f0a0344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_last, "field 'fmLast' and method 'onViewClicked'");
    target.fmLast = Utils.castView(view, R.id.fm_last, "field 'fmLast'", ImageView.class);
    view7f0a0341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_next, "field 'fmNext' and method 'onViewClicked'");
    target.fmNext = Utils.castView(view, R.id.fm_next, "field 'fmNext'", ImageView.class);
    view7f0a0343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up, type-checked and assigned.
    target.fmDuration = Utils.findRequiredViewAsType(source, R.id.fm_duration, "field 'fmDuration'", TextView.class);
    target.fmProgress = Utils.findRequiredViewAsType(source, R.id.fm_progress, "field 'fmProgress'", SeekBar.class);
    target.llAudioLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_layout, "field 'llAudioLayout'", LinearLayout.class);
    target.fmMaxDuration = Utils.findRequiredViewAsType(source, R.id.fm_max_duration, "field 'fmMaxDuration'", TextView.class);
    target.rlPross = Utils.findRequiredViewAsType(source, R.id.rl_pross, "field 'rlPross'", RelativeLayout.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", RelativeLayout.class);
    target.tvFmTitle = Utils.findRequiredViewAsType(source, R.id.tv_fm_title, "field 'tvFmTitle'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // The like and share rows below are also routed to onViewClicked, giving eight handled views
    // in total.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    view7f0a087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f0a08bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names need not match ids: webView is bound from wb_introduction.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_introduction, "field 'webView'", WebView.class);
    target.rlJj = Utils.findRequiredViewAsType(source, R.id.rl_jj, "field 'rlJj'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // view1 is bound as a plain View, so only its presence is checked, not its type.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
  }

  @Override
  public void unbind() {
    // Copying target into a local and clearing the field first makes a second call throw instead
    // of touching the activity again.
    FMPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields releases the views from the activity. The clickable views stay
    // reachable through the private fields until their listeners are removed below.
    target.bgAudio = null;
    target.audioVideo = null;
    target.fmBack = null;
    target.tvAudioSpeed = null;
    target.fmSpeed = null;
    target.imgTime = null;
    target.tvTime = null;
    target.rlTime = null;
    target.fmImg = null;
    target.fmPlayPause = null;
    target.fmLast = null;
    target.fmNext = null;
    target.fmDuration = null;
    target.fmProgress = null;
    target.llAudioLayout = null;
    target.fmMaxDuration = null;
    target.rlPross = null;
    target.rlAudio = null;
    target.layoutAudio = null;
    target.tvFmTitle = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.tvShareNum = null;
    target.llShare = null;
    target.webView = null;
    target.rlJj = null;
    target.layout = null;
    target.flContainer = null;
    target.view1 = null;

    // Removing each listener drops the anonymous class and its captured reference to the activity;
    // each view's listener is cleared before its field is nulled.
    view7f0a033d.setOnClickListener(null);
    view7f0a033d = null;
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
    view7f0a0bcb.setOnClickListener(null);
    view7f0a0bcb = null;
    view7f0a0344.setOnClickListener(null);
    view7f0a0344 = null;
    view7f0a0341.setOnClickListener(null);
    view7f0a0341 = null;
    view7f0a0343.setOnClickListener(null);
    view7f0a0343 = null;
    view7f0a087b.setOnClickListener(null);
    view7f0a087b = null;
    // The share row is the last of the eight clickable views released, so after this the binding
    // holds no views or activity reference.
    view7f0a08bc.setOnClickListener(null);
    view7f0a08bc = null;
  }
}

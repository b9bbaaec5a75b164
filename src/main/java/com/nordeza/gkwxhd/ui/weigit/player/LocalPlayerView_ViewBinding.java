/*
 * Binds a LocalPlayerView's child views. The constructor looks up each child by resource id in a
 * source view, casts it to its widget type and stores it in the matching field of the target. The
 * play/pause and back buttons also get debounced click listeners, and both forward to
 * target.onClick. unbind() undoes this: it drops the target, nulls every bound field and detaches
 * both listeners. Create the binding once and unbind it at most once, because a second unbind
 * throws.
 */
package com.nordeza.gkwxhd.ui.weigit.player;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class LocalPlayerView_ViewBinding implements Unbinder {
  /**
   * Holds the view being bound until unbind; null means the bindings were already cleared.
   */
  private LocalPlayerView target;

  /**
   * Play/pause view, kept so that unbind can remove its click listener.
   */
  private View view7f0a06a0;

  /**
   * Back button view, kept only so that unbind can detach its listener; the target has no field
   * for it.
   */
  private View view7f0a05b8;

  /**
   * Uses the target itself as the root for id lookups, so the target must be the view that
   * contains all these ids.
   */
  public LocalPlayerView_ViewBinding(LocalPlayerView target) {
    this(target, target);
  }

  /**
   * Each required lookup makes the library throw if an id is missing from source or has the wrong
   * widget type, so the layout must contain every id below.
   */
  public LocalPlayerView_ViewBinding(final LocalPlayerView target, View source) {
    this.target = target;

    View view;
    target.svPlayer = Utils.findRequiredViewAsType(source, R.id.sv_player, "field 'svPlayer'", SurfaceView.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Looked up once as a plain View, so the same instance is cast into ivPlayPause and also gets
    // the listener; the description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    view7f0a06a0 = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.pbBuffer = Utils.findRequiredViewAsType(source, R.id.pb_buffer, "field 'pbBuffer'", ProgressBar.class);
    target.ivPlayerVolume = Utils.findRequiredViewAsType(source, R.id.iv_player_volume, "field 'ivPlayerVolume'", ImageView.class);
    target.tvVolumePercentage = Utils.findRequiredViewAsType(source, R.id.tv_volume_percentage, "field 'tvVolumePercentage'", TextView.class);
    target.rlVolumeLayout = Utils.findRequiredViewAsType(source, R.id.rl_volume_layout, "field 'rlVolumeLayout'", RelativeLayout.class);
    target.ivPlayerBright = Utils.findRequiredViewAsType(source, R.id.iv_player_bright, "field 'ivPlayerBright'", ImageView.class);
    target.tvBrightPercentage = Utils.findRequiredViewAsType(source, R.id.tv_bright_percentage, "field 'tvBrightPercentage'", TextView.class);
    target.rlBrightLayout = Utils.findRequiredViewAsType(source, R.id.rl_bright_layout, "field 'rlBrightLayout'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
    target.rlProgressLayout = Utils.findRequiredViewAsType(source, R.id.rl_progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", RelativeLayout.class);
    // The back button is bound only for its click, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a05b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared first, so a repeated call finds null and throws instead
    // of running twice.
    LocalPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svPlayer = null;
    target.ivPlaceholder = null;
    target.tvTitle = null;
    target.llTop = null;
    target.ivPlayPause = null;
    target.tvCurrent = null;
    target.sbProgress = null;
    target.tvDuration = null;
    target.rlBottom = null;
    target.pbBuffer = null;
    target.ivPlayerVolume = null;
    target.tvVolumePercentage = null;
    target.rlVolumeLayout = null;
    target.ivPlayerBright = null;
    target.tvBrightPercentage = null;
    target.rlBrightLayout = null;
    target.ivProgress = null;
    target.tvProgressTime = null;
    target.rlProgressLayout = null;
    target.flRoot = null;

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listener classes.
    view7f0a06a0.setOnClickListener(null);
    view7f0a06a0 = null;
    view7f0a05b8.setOnClickListener(null);
    view7f0a05b8 = null;
  }
}

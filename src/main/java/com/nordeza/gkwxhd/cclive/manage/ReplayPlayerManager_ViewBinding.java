/*
 * Binds the replay player's controls from a source view into a ReplayPlayerManager. The
 * constructor finds the title, control bars, time labels, seek bar and buttons. It wires the back,
 * play, speed and full-screen buttons to target.onClick. unbind nulls those fields and removes the
 * listeners, and it may run only once.
 */
package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ReplayPlayerManager_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private ReplayPlayerManager target;

  /**
   * Stored only so unbind can detach the listener from each of the four clickable views.
   */
  private View view7f0a0af7;

  private View view7f0a0aff;

  private View view7f0a0b03;

  private View view7f0a0afa;

  /**
   * Any id missing from source, or bound to a view of the wrong class, makes the lookup throw
   * before the later views are bound.
   */
  public ReplayPlayerManager_ViewBinding(final ReplayPlayerManager target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.replay_title, "field 'mTitle'", TextView.class);
    target.playControlBottom = Utils.findRequiredViewAsType(source, R.id.replay_play_control_bottom, "field 'playControlBottom'", LinearLayout.class);
    target.playControlTop = Utils.findRequiredViewAsType(source, R.id.replay_play_control_top, "field 'playControlTop'", LinearLayout.class);
    target.playControlTopLeftLayout = Utils.findRequiredViewAsType(source, R.id.replay_play_control_top_left, "field 'playControlTopLeftLayout'", LinearLayout.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.replay_current_time, "field 'currentTime'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.replay_duration, "field 'durationTextView'", TextView.class);
    target.replaySign = Utils.findRequiredViewAsType(source, R.id.replay_sign, "field 'replaySign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replay_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.replay_back, "field 'back'", ImageView.class);
    view7f0a0af7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share onClick, so the manager has to branch on the view id it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay_play_icon, "field 'playIcon' and method 'onClick'");
    target.playIcon = Utils.castView(view, R.id.replay_play_icon, "field 'playIcon'", ImageView.class);
    view7f0a0aff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar gets no listener here; only the buttons are wired for clicks.
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.replay_progressbar, "field 'playSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.replay_speed, "field 'playSpeed' and method 'onClick'");
    // The speed control is cast to Button, not ImageView, so the layout must use a Button for this
    // id.
    target.playSpeed = Utils.castView(view, R.id.replay_speed, "field 'playSpeed'", Button.class);
    view7f0a0b03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay_full_screen, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = Utils.castView(view, R.id.replay_full_screen, "field 'fullScreen'", ImageView.class);
    view7f0a0afa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplayPlayerManager target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the manager with no references to views of the released layout.
    target.mTitle = null;
    target.playControlBottom = null;
    target.playControlTop = null;
    target.playControlTopLeftLayout = null;
    target.currentTime = null;
    target.durationTextView = null;
    target.replaySign = null;
    target.back = null;
    target.playIcon = null;
    target.playSeekBar = null;
    target.playSpeed = null;
    target.fullScreen = null;

    // Removing each listener drops the anonymous class that captured the manager, so the views no
    // longer reach it.
    view7f0a0af7.setOnClickListener(null);
    view7f0a0af7 = null;
    view7f0a0aff.setOnClickListener(null);
    view7f0a0aff = null;
    view7f0a0b03.setOnClickListener(null);
    view7f0a0b03 = null;
    view7f0a0afa.setOnClickListener(null);
    view7f0a0afa = null;
  }
}

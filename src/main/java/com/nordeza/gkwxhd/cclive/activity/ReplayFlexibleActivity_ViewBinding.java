/*
 * Assigns typed views from a root view to a ReplayFlexibleActivity's fields, and clears them again
 * on unbind. Unlike the other replay binding it wires no click handlers, so it keeps no view of
 * its own and target need not be final. Several ids, such as pc_portrait_progressBar and the info
 * tag ids, are the same ones the other bindings use, bound here in some cases to differently named
 * fields. unbind throws if called after the binding was already cleared.
 */
package com.nordeza.gkwxhd.cclive.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ReplayFlexibleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone.
   */
  private ReplayFlexibleActivity target;

  /**
   * Searches the decor view, so it must run after the activity's content view is set.
   */
  public ReplayFlexibleActivity_ViewBinding(ReplayFlexibleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws on a missing or mistyped id, naming the field in the message; fields before
   * the failing one stay assigned.
   */
  public ReplayFlexibleActivity_ViewBinding(ReplayFlexibleActivity target, View source) {
    this.target = target;

    target.replayTextureView = Utils.findRequiredViewAsType(source, R.id.replay_textureview, "field 'replayTextureView'", TextureView.class);
    target.replayBack = Utils.findRequiredViewAsType(source, R.id.replay_back, "field 'replayBack'", ImageView.class);
    target.btnReplayOne = Utils.findRequiredViewAsType(source, R.id.replay_one, "field 'btnReplayOne'", Button.class);
    target.btnReplayTwo = Utils.findRequiredViewAsType(source, R.id.replay_two, "field 'btnReplayTwo'", Button.class);
    target.btnReplayThree = Utils.findRequiredViewAsType(source, R.id.replay_three, "field 'btnReplayThree'", Button.class);
    target.rlReplayPlayControlLayout = Utils.findRequiredViewAsType(source, R.id.replay_player_control_layout, "field 'rlReplayPlayControlLayout'", RelativeLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.replay_play_icon, "field 'playIcon'", ImageView.class);
    // The shared pc_portrait_progressBar id is bound to progressBar here rather than to
    // pcPortraitProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvReplayTitle = Utils.findRequiredViewAsType(source, R.id.replay_title, "field 'tvReplayTitle'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.replay_current_time, "field 'currentTime'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.replay_duration, "field 'durationTextView'", TextView.class);
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.replay_progressbar, "field 'playSeekBar'", SeekBar.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.replay_full_screen, "field 'fullScreen'", ImageView.class);
    target.replaySpeed = Utils.findRequiredViewAsType(source, R.id.replay_speed, "field 'replaySpeed'", Button.class);
    // pc_live_infos_layout goes to rlInfoLayout in this activity, not rlLiveInfosLayout.
    target.rlInfoLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlInfoLayout'", RelativeLayout.class);
    target.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    target.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    target.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    target.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
    target.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy first so the activity is still reachable after the field is cleared.
    ReplayFlexibleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields need clearing because no listeners were attached; nulling them lets the views be
    // collected even if the activity object lives on.
    target.replayTextureView = null;
    target.replayBack = null;
    target.btnReplayOne = null;
    target.btnReplayTwo = null;
    target.btnReplayThree = null;
    target.rlReplayPlayControlLayout = null;
    target.playIcon = null;
    target.progressBar = null;
    target.tvReplayTitle = null;
    target.currentTime = null;
    target.durationTextView = null;
    target.playSeekBar = null;
    target.fullScreen = null;
    target.replaySpeed = null;
    target.rlInfoLayout = null;
    target.tagRadioGroup = null;
    target.docTag = null;
    target.chatTag = null;
    target.qaTag = null;
    target.infoLayoutContainer = null;
  }
}

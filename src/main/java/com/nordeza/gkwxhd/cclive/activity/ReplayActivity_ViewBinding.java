/*
 * Binds a ReplayActivity's fields to views found under a root view and undoes that binding. It
 * follows the same pattern as PcLivePlayActivity_ViewBinding, with a smaller set of ids, several
 * shared with it, plus replay_player_control_layout. The top layout's clicks go, debounced, to
 * onPlayOnClick. unbind nulls the fields, removes that listener and throws if the binding was
 * already cleared.
 */
package com.nordeza.gkwxhd.cclive.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ReplayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReplayActivity target;

  /**
   * Holds the clickable top layout so unbind can remove its listener later.
   */
  private View rlLiveTopLayoutView;

  public ReplayActivity_ViewBinding(ReplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The clickable top layout is bound first here; any missing or mistyped id throws before later
   * fields are assigned, naming the field in the message.
   */
  public ReplayActivity_ViewBinding(final ReplayActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
    target.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
    rlLiveTopLayoutView = view;
    // Calls the captured target, so the handler stays tied to this activity until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayOnClick(p0);
      }
    });
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
    // replay_player_control_layout is the one id here that the live binding does not use.
    target.playerControlLayout = Utils.findRequiredViewAsType(source, R.id.replay_player_control_layout, "field 'playerControlLayout'", RelativeLayout.class);
    target.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
    target.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
    target.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    target.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    target.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    target.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
    target.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReplayActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLiveTopLayout = null;
    target.mPlayerContainer = null;
    target.playerControlLayout = null;
    target.rlLiveInfosLayout = null;
    target.pcPortraitProgressBar = null;
    target.tagRadioGroup = null;
    target.docTag = null;
    target.chatTag = null;
    target.qaTag = null;
    target.infoLayoutContainer = null;

    // Removing the listener drops the handler's reference to the activity along with the view
    // reference below.
    rlLiveTopLayoutView.setOnClickListener(null);
    rlLiveTopLayoutView = null;
  }
}

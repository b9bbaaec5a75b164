/*
 * Connects a PcLiveLandscapeViewManager to the views of its landscape live layout using the
 * ButterKnife Unbinder contract. The constructor looks up each view by resource id inside the
 * given root view and writes it into the manager's fields. It also attaches a debounced click
 * listener to ten of those views, and every one of these listeners calls the same target.onClick.
 * unbind() later reverses all of this, so the two calls must happen once each and in that order.
 */
package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

/**
 * Holds the manager and the clickable views only for as long as the binding is active.
 */
public class PcLiveLandscapeViewManager_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a second unbind() call is detected.
   */
  private PcLiveLandscapeViewManager target;

  /**
   * The ten view fields below keep the clickable views so unbind() can detach their listeners,
   * including the definition view that has no field on the target.
   */
  private View view7f0a105f;

  private View view7f0a0681;

  private View view7f0a0682;

  private View view7f0a0450;

  private View view7f0a043a;

  private View view7f0a0655;

  private View view7f0a0654;

  private View view7f0a0453;

  private View view7f0a0656;

  private View view7f0a105e;

  /**
   * The source view must contain every id used here. A missing view, or one of the wrong class,
   * throws at once with the quoted description instead of leaving a field null.
   */
  public PcLiveLandscapeViewManager_ViewBinding(final PcLiveLandscapeViewManager target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one step, for views that only
    // need a field and no click handler.
    target.mUserCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_user_count, "field 'mUserCount'", TextView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_land_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    // This local is reused for each clickable view, so it can be stored in its field and given a
    // listener after the cast.
    View view;
    // The lookup description names both the field and the method, so a missing view reports
    // everything that depends on it. castView then checks that the view is a TextView.
    target.mLiveAnnounce = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_phone_live_announce, "field 'mLiveAnnounce' and method 'onClick'"), R.id.tv_phone_live_announce, "field 'mLiveAnnounce'", TextView.class);
    view7f0a105f = view;
    // The debounced listener drops repeated clicks that arrive before it re-enables. The view
    // itself is passed on, so target.onClick has to tell the ten sources apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarrageControl = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_phone_live_barrage, "field 'mBarrageControl' and method 'onClick'"), R.id.iv_phone_live_barrage, "field 'mBarrageControl'", ImageView.class);
    view7f0a0681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLiveClose = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_phone_live_close, "field 'mLiveClose' and method 'onClick'"), R.id.iv_phone_live_close, "field 'mLiveClose'", ImageView.class);
    view7f0a0682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmoji = Utils.castView(view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'onClick'"), R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    view7f0a0450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input, chat layout and emoji grid are bound without listeners, so any events on them are
    // handled elsewhere.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    // The mask layer is a FrameLayout yet still gets a click listener, so taps on the overlay also
    // reach target.onClick.
    target.mMaskLayer = Utils.castView(view = Utils.findRequiredView(source, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer' and method 'onClick'"), R.id.id_land_live_push_mask_layer, "field 'mMaskLayer'", FrameLayout.class);
    view7f0a043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mChangeSource = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_land_live_change_source, "field 'mChangeSource' and method 'onClick'"), R.id.iv_land_live_change_source, "field 'mChangeSource'", ImageView.class);
    view7f0a0655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChangeAudioVideo = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'"), R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
    view7f0a0654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idPushChatSend = Utils.castView(view = Utils.findRequiredView(source, R.id.id_push_chat_send, "field 'idPushChatSend' and method 'onClick'"), R.id.id_push_chat_send, "field 'idPushChatSend'", Button.class);
    view7f0a0453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idPushBottom = Utils.findRequiredViewAsType(source, R.id.id_push_bottom, "field 'idPushBottom'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_title, "field 'mTitle'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_pc_land_right_layout, "field 'mRightLayout'", LinearLayout.class);
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    target.rtcView = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_land_live_video_rtc, "field 'rtcView' and method 'onClick'"), R.id.iv_land_live_video_rtc, "field 'rtcView'", ImageView.class);
    view7f0a0656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The definition view is bound only for its click and is assigned to no target field, so its
    // reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_phone_definition, "method 'onClick'");
    view7f0a105e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    PcLiveLandscapeViewManager target = this.target;
    // Copying target to a local before the null check lets the rest of the method clear
    // this.target and still reach the manager.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen view fields on the manager are set to null, so it no longer holds views after
    // the layout is released. Code that reads them after unbind() will see null.
    target.mUserCount = null;
    target.mLeftLayout = null;
    target.mLiveAnnounce = null;
    target.mBarrageControl = null;
    target.mLiveClose = null;
    target.mEmoji = null;
    target.mInput = null;
    target.mChatLayout = null;
    target.mEmojiGrid = null;
    target.mMaskLayer = null;
    target.mTopLayout = null;
    target.mChangeSource = null;
    target.ivChangeAudioVideo = null;
    target.idPushChatSend = null;
    target.idPushBottom = null;
    target.mTitle = null;
    target.mRightLayout = null;
    target.ivAnnounceNew = null;
    target.rtcView = null;

    // Each listener is removed before its reference is dropped, so a click arriving after unbind()
    // cannot call onClick on a manager that is already released.
    view7f0a105f.setOnClickListener(null);
    view7f0a105f = null;
    view7f0a0681.setOnClickListener(null);
    view7f0a0681 = null;
    view7f0a0682.setOnClickListener(null);
    view7f0a0682 = null;
    view7f0a0450.setOnClickListener(null);
    view7f0a0450 = null;
    view7f0a043a.setOnClickListener(null);
    view7f0a043a = null;
    view7f0a0655.setOnClickListener(null);
    view7f0a0655 = null;
    view7f0a0654.setOnClickListener(null);
    view7f0a0654 = null;
    view7f0a0453.setOnClickListener(null);
    view7f0a0453 = null;
    view7f0a0656.setOnClickListener(null);
    view7f0a0656 = null;
    // The definition view has no target field to clear, so removing its listener here is the only
    // cleanup it gets.
    view7f0a105e.setOnClickListener(null);
    view7f0a105e = null;
  }
}

/*
 * Connects a ChatLayoutController to the views of its chat layout and detaches it again, following
 * ButterKnife's Unbinder contract. The constructor finds each required view by resource id inside
 * the given source view and stores it in a controller field. It also hooks six clickable views to
 * controller methods and keeps those six views in its own fields. unbind reverses this: it clears
 * the controller's view fields, removes the six click listeners and drops every reference, and it
 * works only once per binding.
 */
package com.nordeza.gkwxhd.cclive.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ChatLayoutController_ViewBinding implements Unbinder {
  /**
   * The controller that receives views and clicks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ChatLayoutController target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; each is set once in
   * the constructor and cleared in unbind.
   */
  private View emojiView;
  private View privateIconView;
  private View closeUserListView;
  private View closePrivateView;
  private View sendView;
  private View backView;

  /**
   * Every lookup is required: if source lacks one of these ids, or the view has another type,
   * Utils throws, and the quoted description names the field or method in the error.
   */
  public ChatLayoutController_ViewBinding(final ChatLayoutController target, View source) {
    this.target = target;

    View view;
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mChatList'", RecyclerView.class);
    target.mPrivateChatUserLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_layout, "field 'mPrivateChatUserLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    // The emoji view is both a field and a click target, so it is found once and then cast, and
    // that same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'emoji'");
    target.mEmoji = Utils.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    emojiView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches the controller method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoji();
      }
    });
    target.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_pc_private_chat, "field 'mPrivateIcon' and method 'openPrivateChatUserList'");
    target.mPrivateIcon = Utils.castView(view, R.id.iv_live_pc_private_chat, "field 'mPrivateIcon'", ImageView.class);
    privateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivateChatUserList();
      }
    });
    target.mPrivateChatMsgLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_msg_layout, "field 'mPrivateChatMsgLayout'", LinearLayout.class);
    target.mPrivateChatUserList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_list, "field 'mPrivateChatUserList'", RecyclerView.class);
    target.mPrivateChatMsgMask = Utils.findRequiredViewAsType(source, R.id.id_private_chat_msg_mask, "field 'mPrivateChatMsgMask'", FrameLayout.class);
    target.mPrivateChatUserName = Utils.findRequiredViewAsType(source, R.id.id_private_chat_title, "field 'mPrivateChatUserName'", TextView.class);
    target.mPrivateChatMsgList = Utils.findRequiredViewAsType(source, R.id.id_private_chat_list, "field 'mPrivateChatMsgList'", RecyclerView.class);
    // The controller has no field for this close button, only a click method, so the view is held
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.id_private_chat_user_close, "method 'closePrivateChatUserList'");
    closeUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePrivateChatUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_private_chat_close, "method 'closePrivate'");
    closePrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_send, "method 'sendMsg'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_private_chat_back, "method 'backChatUser'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backChatUser();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the controller reachable for clearing its fields after this.target is
    // nulled on the next lines.
    ChatLayoutController target = this.target;
    // A second call finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatList = null;
    target.mPrivateChatUserLayout = null;
    target.mChatLayout = null;
    target.mInput = null;
    target.mEmoji = null;
    target.mEmojiGrid = null;
    target.mPrivateIcon = null;
    target.mPrivateChatMsgLayout = null;
    target.mPrivateChatUserList = null;
    target.mPrivateChatMsgMask = null;
    target.mPrivateChatUserName = null;
    target.mPrivateChatMsgList = null;

    // The anonymous listeners capture the controller, so removing them stops views that outlive
    // the controller from keeping it reachable.
    emojiView.setOnClickListener(null);
    emojiView = null;
    privateIconView.setOnClickListener(null);
    privateIconView = null;
    closeUserListView.setOnClickListener(null);
    closeUserListView = null;
    closePrivateView.setOnClickListener(null);
    closePrivateView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the replay chat controller to its layout by assigning a chat list, a private-chat icon, a
 * private-chat user layout and the chat layout from the source view, and nulls all four on unbind.
 * No click handlers are registered, so unbind only clears fields.
 */
package com.nordeza.gkwxhd.cclive.controller.replay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ChatLayoutController_ViewBinding implements Unbinder {
  private ChatLayoutController target;

  public ChatLayoutController_ViewBinding(ChatLayoutController target, View source) {
    this.target = target;

    // A layout missing any of these ids makes the constructor throw, naming the field.
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mChatList'", RecyclerView.class);
    target.mPrivateChatIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_pc_private_chat, "field 'mPrivateChatIcon'", ImageView.class);
    target.mPrivateChatUserLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_layout, "field 'mPrivateChatUserLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatLayoutController target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatList = null;
    target.mPrivateChatIcon = null;
    target.mPrivateChatUserLayout = null;
    target.mChatLayout = null;
  }
}

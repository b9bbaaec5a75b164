package com.nordeza.gkwxhd.cclive.controller;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class ChatLayoutController {
    RecyclerView mChatList;
    LinearLayout mPrivateChatUserLayout;
    RelativeLayout mChatLayout;
    EditText mInput;
    ImageView mEmoji;
    GridView mEmojiGrid;
    ImageView mPrivateIcon;
    LinearLayout mPrivateChatMsgLayout;
    RecyclerView mPrivateChatUserList;
    FrameLayout mPrivateChatMsgMask;
    TextView mPrivateChatUserName;
    RecyclerView mPrivateChatMsgList;

    void emoji() {
    }

    void openPrivateChatUserList() {
    }

    void closePrivateChatUserList() {
    }

    void closePrivate() {
    }

    void sendMsg() {
    }

    void backChatUser() {
    }
}

package com.nordeza.gkwxhd.cclive.controller;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class QaLayoutController {
    RecyclerView mQaList;
    EditText qaInput;
    ImageView qaVisibleStatus;
    TextView qaTips;

    void inputQaMsg() {
    }

    void changeShowQaStatus() {
    }

    void sendQaMsg() {
    }
}

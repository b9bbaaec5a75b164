package com.nordeza.gkwxhd.cclive.controller;

import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * A part of the CC live room. The room needs the CC live cloud, which is not here: the DWLive stand-in refuses
 * every login, so nothing opens the room; this keeps only the views its ButterKnife binding fills and its click targets.
 */
public class DocLayoutController {
    DocView mDocView;
}

/*
 * Sets the receiver view's mask to ANSWER_UNKNOWN through refreshMaskState, the same call as
 * refreshUnknownStateAlt.
 */
package com.nordeza.common.draw.ui

suspend fun GrayMaskView.refreshUnknownState() {
    refreshMaskState(MaskState.ANSWER_UNKNOWN)
}

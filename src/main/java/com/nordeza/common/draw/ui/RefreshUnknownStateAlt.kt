/*
 * Sets the receiver view's mask to ANSWER_UNKNOWN through refreshMaskState, the same call as
 * refreshUnknownState.
 */
package com.nordeza.common.draw.ui

suspend fun GrayMaskView.refreshUnknownStateAlt() {
    refreshMaskState(MaskState.ANSWER_UNKNOWN)
}

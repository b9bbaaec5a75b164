/*
 * Sets the receiver view's mask to ANSWER_RIGHT through refreshMaskState, the same call as
 * refreshRightState.
 */
package com.nordeza.common.draw.ui

suspend fun GrayMaskView.refreshRightStateAlt() {
    refreshMaskState(MaskState.ANSWER_RIGHT)
}

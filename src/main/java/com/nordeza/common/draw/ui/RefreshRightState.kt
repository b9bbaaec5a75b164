/*
 * Sets the receiver view's mask to ANSWER_RIGHT through refreshMaskState, the same call as
 * refreshRightStateAlt.
 */
package com.nordeza.common.draw.ui

suspend fun GrayMaskView.refreshRightState() {
    refreshMaskState(MaskState.ANSWER_RIGHT)
}

/*
 * Declares, without implementing, the members a camera must offer: lifecycle and pause or resume
 * calls, a nullable frame listener, setup, capture, release, red-point marking, and preview and
 * picture sizes.
 */
package com.brabevio.camera

interface CameraController {
    fun onPause()

    fun onResume()

    fun pause()

    fun resume()

    val preViewWidth: Int

    val preViewHeight: Int


    fun setOnFrameListener(listener: CameraListener?)

    fun setupCamera()

    fun takePicture()

    fun release()

    fun showRedPoint(x: Float?, y: Float?, leftMarkId: Int, leftContent: String, leftVisibility: Boolean, isRight: Boolean, isCrossBookCenter: Boolean)


    fun clearRedPoint()

    /*
     Get Op.
     */
    val picWidth: Int

    val picHeight: Int

}

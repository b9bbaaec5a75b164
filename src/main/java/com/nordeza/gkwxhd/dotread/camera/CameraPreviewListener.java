/*
 * Receives the preview size at start, each frame with its size and format, and errors.
 */
package com.nordeza.gkwxhd.dotread.camera;

public interface CameraPreviewListener {
	void onCameraPreviewStarted(int previewWidth, int previewHeight);
	void onCameraPreviewFrame(byte[] data, int width, int height, int format);
	void onCameraPreviewError(CameraException exception);
}

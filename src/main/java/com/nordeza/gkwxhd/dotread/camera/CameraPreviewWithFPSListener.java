/*
 * Adds a frames-per-second figure to preview delivery: each frame's time is pushed to the front of
 * a list capped at 45 entries, and the count of times within the last 1000 ms goes to the
 * subclass's five-argument onCameraPreviewFrame.
 */
package com.nordeza.gkwxhd.dotread.camera;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraPreviewWithFPSListener implements CameraPreviewListener {

	private static final int MAX_FRAME_SECONDS = 45;

	private final List<Long> mFrameTimes = new ArrayList<>(MAX_FRAME_SECONDS);

	@Override
	public final void onCameraPreviewFrame(byte[] data, int width, int height, int format) {
		long currentTime = System.currentTimeMillis();
		// The oldest time sits at the tail, so removing it keeps newest first; the cap means
		// reported fps never exceeds 45.
		if (mFrameTimes.size() >= MAX_FRAME_SECONDS) {
			mFrameTimes.remove(mFrameTimes.size() - 1);
		}
		mFrameTimes.add(0, currentTime);
		onCameraPreviewFrame(data, width, height, format, calculateFps(currentTime));
	}
	protected abstract void onCameraPreviewFrame(byte[] data, int width, int height, int format, int fps);

	private int calculateFps(long currentTime) {
		int total = 0;
		for (long time : mFrameTimes) {
			if (time > currentTime - 1000)
			{
				total++;
			}
		}
		return total;
	}
}

/*
 * Video view that fills whatever size its parent grants instead of keeping the video's aspect
 * ratio. The other overrides only pass through to VideoView.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CosVideoView extends VideoView {
	public CosVideoView(Context context) {
		super(context);
	}

	public CosVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CosVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) yields the spec size for EXACTLY and AT_MOST and 0 for
		// UNSPECIFIED, so the video is stretched to the view's bounds.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(l);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


}

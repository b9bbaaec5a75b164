/*
 * Static bindings to a native shake detector: init selects a calculation method, setAccData feeds
 * three-axis samples, isShaking reports the verdict, and uninit releases it.
 */
package com.syronix.android.judge;

import android.util.Log;

public class JudgeShake
{
	static
	{
		Log.w("JudgeShake", "SYRONIX_JudgeShake_V1.1.3");
        System.loadLibrary("aw_judgeShake");
    }
	
	public static native int init(int calMethod);
	
	public static native void uninit();
	
	public static native void setAccData(float x, float y, float z);
	
	public static native boolean isShaking();
	
	public static native void setThreshold(float x);
	
	public static native void setDebugEnable(boolean m);
	
}

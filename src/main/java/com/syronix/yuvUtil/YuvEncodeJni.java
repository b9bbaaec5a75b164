/*
 * Bridges Java callers to one native library of image routines: conversion among YUV layouts, RGB,
 * ARGB, JPEG and Bitmap, plus scaling, rotation, flipping and cropping. getInstance lazily builds
 * a singleton whose constructor calls native_Init, and UnInit drops it and calls native_UnInit, so
 * a later getInstance runs native_Init again. Public instance methods forward to private natives,
 * some adding a null check or passing the array's own length. The public static natives, such as
 * NV21Scale and the I420, NV21 and NV12 converters, need no instance to be called from Java.
 */
package com.syronix.yuvUtil;

import android.graphics.Bitmap;
import android.util.Log;

public class YuvEncodeJni
{

	private static final String TAG = "AW_YuvEncodeJni";
	static {		
		// Loaded at class initialisation, so the library is present before the constructor calls
		// native_Init.
		System.loadLibrary("jni_yuv_encode");
	}
	/**
	 * Private so that native_Init runs only when getInstance creates a new singleton.
	 */
	private YuvEncodeJni() {
		Log.w(TAG, "SYRONIX_YuvEncode_V1.1.3");
		native_Init();
	}

	private static YuvEncodeJni myJni = null;

	/**
	 * Later calls return the same object until UnInit clears the reference.
	 */
	public static YuvEncodeJni getInstance() {
		if (null == myJni) {
			myJni = new YuvEncodeJni();
		}
		return myJni;
	}

	/**
	 * Does nothing when no instance exists, so repeated UnInit calls invoke native_UnInit only
	 * once per getInstance cycle; references callers already hold still point at the old object.
	 */
	public static void UnInit() {
		if (null != myJni) {
			myJni = null;
			native_UnInit();
		}
	}

	private native static int native_Init();

	private native static void native_UnInit();

	private native static byte[] native_YuvEncode(byte[] yuv, int width,
			int height, int quality, int outwidth, int outheight);

	public static native void NV21Scale(byte[] src, int srcStride,
			int srcHeight, byte[] dst, int dstStride, int dstHeight,
			int dstHeightOffset);

	public static native void I420ToNV21(byte[] i420, byte[] nv21, int width,
			int height);

	public static native void NV21ToI420(byte[] nv21, byte[] i420, int width,
			int height);

	public static native void NV12ToI420(byte[] nv12, byte[] i420, int width,
			int height);

	public static native void I420Scale(byte[] src, int srcStride,
			int srcHeight, byte[] dst, int dstStride, int dstHeight,
			int dstHeightOffset);

	public static native void setLoggingEnabled(boolean enabled);

	private native static byte[] native_EncodeJpegFromYuv(byte[] y, byte[] u,
			byte[] v, int width, int height, int yStide, int uStride,
			int vStride, int quality);

	private native static byte[] native_Yuv2Rgb(byte[] yuv, int width,
			int height, int ystride, int uvstride);

	private native static void native_Gray2Bmp(Bitmap bmp, byte[] gray, int width, int height, int stride);
	
	private native static void native_Yuv2Bmp(Bitmap bmp, byte[] yuv, int width, int height, int ystride, int uvstride);
	
	private native static byte[] native_Rgb2Jpeg(byte[] rgb, int width,
			int height, int ystride, int uvstride);
	private native static boolean native_Jpeg2Bmp(Bitmap bmp, byte[] jpeg,
            int JpegSize, int bitsmapWidth, int bitsmapHeight);
    
	private native static byte[] native_FlipJpeg(byte[] jpeg, int jpegSize,
			int degree, int cameraPosition, boolean isCamera);

	private native static byte[] native_RotateJpeg(byte[] jpeg, int jpegSize,
			int degree, int cameraPosition, int isCamera);

	private native static byte[] native_Jpeg2Yuv(byte[] jpeg, int jpegSize,
			int width, int height, int stride);
	
	private native static byte[] native_Jpeg2Nv21(byte[] jpeg, int jpegSize,
			int width, int height, int y_stride, int uv_Stride,boolean caculate_size_before_decodecm);

	private native static byte[] native_Jpeg2YuvByFilePath(String filepath,
			int width, int height, int ystride, int uvstride);

	private native static byte[] native_Jpeg2Rgb(byte[] jpeg, int jpegSize,
			int rgbType, int outputwidth, int outputheight);

	private native static void native_Yuv2RgbNew(Bitmap bmp, byte[] y, byte[] u, byte[] v, int yStride, int uStride, int vStride,
			int width, int height, int bitmapStride);

	private native static byte[] native_RotateYuv(byte[] yuv, int ystride,
			int uvstride, int in_width, int in_height, boolean rotate180,
			boolean flipUD);

	private native static byte[] native_Argb2Yuv(byte[] argb, int width,
			int height, int ystride, int in_height);
	
	private native static byte[] native_Nv21Scale(byte[] yuv, int ystride,
			int uvstride, int width, int height);
	
	private native static void native_getPixelsFromYuv(byte[] src, int ystride, int uvstride, int height, byte[] y_return, int[] rgb_return, int y_index, int x, int y);
	
	private native static void native_FaceCut(Bitmap out_bmp, byte[] yuv, int ystride, int uvstride, int left, int right, int top, int bottom, int width, int height);
	
	private native static byte[] native_Bmp2Jpeg(Bitmap bmp, int bmpWidth, int bmpHeight, int quality);
	
	private native static byte[] native_Bmp2Yuv(Bitmap bmp, int bmpWidth, int bmpHeight, int outYStride);
	
	private native static byte native_getYFromBmp(Bitmap bmp, int bmpWidth, int bmpHeight);
	
	/**
	 * Takes one packed buffer; the output size is given apart from the source size.
	 */
	public byte[] EncodeYuvToJpeg(byte[] yuv, int width, int height,
			int quality, int outwidth, int outheight) {
		return native_YuvEncode(yuv, width, height, quality, outwidth,
				outheight);
	}

	/**
	 * Planar overload: each of the three planes comes in its own array with its own stride.
	 */
	public byte[] EncodeYuvToJpeg(byte[] y, byte[] u, byte[] v, int width,
			int height, int yStide, int uStride, int vStride, int quality) {
		return native_EncodeJpegFromYuv(y, u, v, width, height, yStide,
				uStride, vStride, quality);
	}

	public byte[] Yuv2Rgb(byte[] yuv, int ystride, int uvstride, int width,
			int height) {
		return native_Yuv2Rgb(yuv, ystride, uvstride, width, height);
	}
	
	public void Yuv2Bmp(byte[] yuv, Bitmap bmp, int ystride, int uvstride, int width, int height) {
		native_Yuv2Bmp(bmp, yuv, ystride, uvstride, width, height);
	}
	
	public void Gray2Bmp(byte[] grayArr, Bitmap bmp, int stride, int yHeight, int bmpHeight){
		native_Gray2Bmp(bmp, grayArr, stride, yHeight, bmpHeight);
	}
	
	/**
	 * Unlike the array-returning Yuv2Rgb, this overload writes into the caller's Bitmap through
	 * native_Yuv2RgbNew, taking separate plane arrays and strides plus the bitmap row stride.
	 */
	public void Yuv2Rgb(Bitmap bmp, byte[] y, byte[] u, byte[] v, int yStride,
			int uStride, int vStride, int width, int height, int bitmapStride)
	{
		native_Yuv2RgbNew(bmp, y, u, v, yStride, uStride, vStride, width, height, bitmapStride);
		
	}
	public byte[] Rgb2Jpeg(byte[] rgb, int width, int height, int quality,
			int rgbtype) {
		return native_Rgb2Jpeg(rgb, width, height, quality, rgbtype);
	}

	public byte[] FlipJpeg(byte[] jpeg, int jpegSize, int degree,
			boolean isCamera) {
		// A null buffer returns null before reaching native code; jpeg.length is sent as the
		// native size argument.
		if (jpeg == null)
			return null;
		return native_FlipJpeg(jpeg, jpeg.length, jpegSize, degree, isCamera);
	}

	public byte[] RotateJpeg(byte[] jpeg, int jpegSize, int degree,
			int isCamera) {
		// Same null guard as FlipJpeg; jpeg.length again supplies the native size argument.
		if (jpeg == null)
			return null;
		return native_RotateJpeg(jpeg, jpeg.length, jpegSize, degree, isCamera);
	}

	public byte[] Jpeg2Yuv(byte[] jpeg, int jpegSize, int width, int height){
		// No null check here: a null jpeg throws NullPointerException at jpeg.length before the
		// native call.
		return native_Jpeg2Yuv(jpeg, jpeg.length, jpegSize, width, height);		
	}
	
	/**
	 * jpeg.length is passed as the size, and the boolean is forwarded as the native
	 * caculate_size_before_decodecm flag.
	 */
	public byte[] Jpeg2Nv21(byte[] jpeg, int jpegSize, int width, int height, int byte_equal_1,boolean caculate_size_before_decode){
		return native_Jpeg2Nv21(jpeg, jpeg.length, jpegSize, width, height, byte_equal_1,caculate_size_before_decode);		
	}
	
	public byte[] Jpeg2YuvByFilePath(String jpegfilePath, int ystride, int uvstride, int width, int height){
		return native_Jpeg2YuvByFilePath(jpegfilePath, ystride, uvstride, width, height);
	}
	
	/**
	 * Arguments are reordered for the native call: rgbType moves ahead of the output width and
	 * height, and jpeg.length supplies the size.
	 */
	public byte[] Jpeg2Rgb(byte[] jpeg, int outputwidth, int outputheight, int rgbType){
		return native_Jpeg2Rgb(jpeg, jpeg.length, rgbType, outputwidth, outputheight);
	}
    
	public byte[] RotateYuv(byte[] yuv, int ystride, int uvstride, int width, int height, boolean rotate180, boolean flipUD) {
		return native_RotateYuv(yuv, ystride, uvstride, width, height, rotate180, flipUD);
	}
	
	public byte[] Argb2Yuv(byte[] argb, int len, int vl, int yStride, int uvStride) {
		return native_Argb2Yuv(argb, len, vl, yStride, uvStride);
	}

	/**
	 * This method allocates nothing, so the caller must supply y_return and rgb_return already
	 * sized.
	 */
	public void getPixelsFromYuv(byte[] yuv, int ystride, int uvstride, int height, byte[] y_return, int[] rgb_return, int y_index, int x, int y)
	{
		native_getPixelsFromYuv(yuv, ystride, uvstride, height, y_return, rgb_return, y_index, x, y);
	}
	
	/**
	 * Crops into the caller-supplied out_bmp; the method returns nothing and allocates no Bitmap.
	 */
	public void FaceCut(byte[] src, Bitmap out_bmp, int ystride, int uvstride, int left, int right, int top, int bottom, int width, int height)
	{
		native_FaceCut(out_bmp, src, ystride, uvstride, left, right, top, bottom, width, height);
	}
	
	public byte[] Bmp2Jpeg(Bitmap bmp, int bmpWidth, int bmpHeight, int quality)
	{
		return native_Bmp2Jpeg(bmp, bmpWidth, bmpHeight, quality);
	}
	
    /**
     * Fills the caller's Bitmap and passes back the native boolean unchanged; a null jpeg throws
     * NullPointerException at jpeg.length.
     */
    public boolean Jpeg2Bmp(byte[] jpeg, Bitmap bmp, int bitmapWidth, int bitmapHeight) {
        return native_Jpeg2Bmp(bmp, jpeg, jpeg.length, bitmapWidth, bitmapHeight);
    }
    
    /**
     * Differs from the static NV21Scale: this one returns the result array from native code rather
     * than filling a caller-supplied dst.
     */
    public byte[] Nv21Scale(byte[] yuv, int ystride,
			int uvstride, int width, int height)
	{
		return native_Nv21Scale(yuv, ystride, uvstride, width, height);
	}
    
    public byte[] Bmp2Yuv(Bitmap bmp, int bmpWidth, int bmpHeight, int outYStride)
    {
    	return native_Bmp2Yuv(bmp, bmpWidth, bmpHeight, outYStride);
    }
    
    /**
     * Returns a single byte for the whole bitmap, not a per-pixel plane.
     */
    public byte getYFromBmp(Bitmap bmp, int bmpWidth, int bmpHeight)
    {
    	return native_getYFromBmp(bmp, bmpWidth, bmpHeight);
    }
}

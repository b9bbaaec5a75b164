/*
 * Wraps native image routines so callers can pass and receive Android Bitmaps. Each Java method
 * creates an OpenCV Mat, passes it with the Bitmap to Utils.a, and hands the Mat's a field to a
 * native function. The result is either a newly created Bitmap or a byte array returned straight
 * from native code. Some native calls change the source Mat in place; others fill an empty second
 * Mat created just before the call. Several methods recycle the input Bitmap after the Utils.a
 * call, so the caller's reference is unusable afterward.
 */
package com.landarix.printkit.util;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class XNvUtil {

	// mask:
	public static final int RED_MASK = 1;
	public static final int BLUE_MASK = 2;
	public static final int COLOR_MASK = 4;

	/**
	 * Invoked once from the static block, after both libraries are loaded; a native method called
	 * before its library is loaded throws UnsatisfiedLinkError.
	 */
	public static native void nInit();

	static {
		// opencv_java3 is loaded before XNv, and nInit runs last. The block runs once, when the
		// class is first initialized. If a library is missing, initialization fails and later uses
		// of the class throw NoClassDefFoundError.
		System.loadLibrary("opencv_java3");
		System.loadLibrary("XNv");
		nInit();
	}

	/**
	 * When width already matches, the same Bitmap is returned, neither copied nor recycled, so
	 * callers cannot assume a new object. Otherwise the output is RGB_565 whatever the input
	 * config, and its size is read from mat_prc after nResizex. autasc is unboxed, so null throws
	 * NullPointerException, but only when the widths differ.
	 */
	public static Bitmap resize(Bitmap image, int width, boolean recycle, Boolean autasc) {
		if(width == image.getWidth()) return image;
		Mat mat_src = new Mat();
		Utils.a(image, mat_src, autasc.booleanValue());
		// Recycling has to stay after the Utils.a call above, which still reads image.
		if(recycle) image.recycle();
		Mat mat_prc = new Mat();
		// nResizex fills the empty mat_prc; the Bitmap below is sized from mat_prc, so this call
		// must come first.
		nResizex(mat_src.a, mat_prc.a, width);
		Bitmap bitmap = Bitmap.createBitmap(mat_prc.a(), mat_prc.f(), Bitmap.Config.RGB_565);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}

	public static native void nAddBorder(long mat, int top, int bottom, int left, int right);
	/**
	 * nAddBorder changes mat in place, so the output Bitmap is sized from mat after the call. The
	 * input Bitmap is not recycled, and the output is RGB_565.
	 */
	public static Bitmap addWhiteBorder(Bitmap image, int top, int bottom, int left, int right) {
		Mat mat = new Mat();
		Utils.a(image, mat);
		nAddBorder(mat.a, top, bottom, left, right);
		Bitmap bitmap = Bitmap.createBitmap(mat.a(), mat.f(), Bitmap.Config.RGB_565);
		Utils.a(mat, bitmap);
		return bitmap;
	}

	public static native byte[] nCode(int type, int size);
	/**
	 * new String decodes with the platform default charset, which is UTF-8 on Android.
	 */
	public static String code(int type, int size) {
		return new String(nCode(type, size));
	}
	public static native byte[] minilzoCompress(byte[] bytes);

	/**
	 * Adds nothing beyond calling minilzoCompress and returning its array.
	 */
	public static byte[] minilzoCompressData(byte[] bytes) {
		return minilzoCompress(bytes);
	}

	public static native void nColorMask(long mat_src, long mat_dst, int mask);

	/**
	 * Writes into the caller's dst instead of returning a new Bitmap. dst is read into mat_dst,
	 * nColorMask receives both Mats and mask, and mat_dst is then written back into dst. src is
	 * not recycled.
	 */
	public static void colorMask(Bitmap src, Bitmap dst, int mask) {
		Mat mat_src = new Mat();
		Utils.a(src, mat_src);
		Mat mat_dst = new Mat();
		Utils.a(dst, mat_dst);
		nColorMask(mat_src.a, mat_dst.a, mask);
		Utils.a(mat_dst, dst);
	}
	/**
	 * Same as the eight-argument form, with rightMsb fixed to false.
	 */
	public static byte[] bitmap2Nv(Bitmap bitmap, int x, int y, int width, int height, boolean reverse, int thresholdLevel) {
		return bitmap2Nv(bitmap, x, y, width, height, reverse, false, thresholdLevel);
	}
	/**
	 * The Mat covers the whole image. The region, reverse, rightMsb and thresholdLevel values go
	 * to nMat2Nv unchecked, and its array is returned as is.
	 */
	public static byte[] bitmap2Nv(Bitmap image, int x, int y, int width, int height, boolean reverse, boolean rightMsb, int thresholdLevel) {
		Mat mat = new Mat();
		Utils.a(image, mat);
		byte[] bytes = nMat2Nv(mat.a, x, y, width, height, reverse, rightMsb, thresholdLevel);
		return bytes;
	}

	public static native byte[] nMat2Nv(long mat, int x, int y, int width, int height, boolean reverse, boolean rightMsb, int thresholdLevel);

	public static native void nRotate(long mat_src, long mat_dst, int degree);

	/**
	 * Defaults the output config to RGB_565.
	 */
	public static Bitmap rotate(Bitmap image, int degree){
		return rotate(image,degree,Bitmap.Config.RGB_565);
	}
	public static Bitmap rotate(Bitmap image, int degree,Bitmap.Config config) {
		// A degree of zero returns the same Bitmap without recycling it. Any other value recycles
		// image unconditionally, because this method has no recycle flag.
		if (degree==0) return image;
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		image.recycle();
		Mat mat_prc = new Mat();
		nRotate(mat_src.a, mat_prc.a, degree);
		// The size comes from mat_prc.h() and mat_prc.c(), not from the a() and f() used by the
		// methods that do not rotate.
		Bitmap bitmap = Bitmap.createBitmap(mat_prc.h(), mat_prc.c(), config);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}

	public static native void nResizex(long mat_src, long mat_dst, int width);

	/**
	 * When the width differs, this recycles the input by default and passes false for autasc.
	 */
	public static Bitmap resize(Bitmap image, int width){
		return resize(image,width,true,Boolean.valueOf(false));
	}
	/**
	 * 锁定比例缩放
	 */
	public static Bitmap resize(Bitmap image, int width, boolean recycle){
		return resize(image,width,recycle,Boolean.valueOf(false));
	}

	public static native void nResizeMax(long mat_src, long mat_dst, int width, int height);
	/**
	 * Unlike the width-only overloads, this has no early return and always recycles the input,
	 * even if the size already fits. Both limits go to nResizeMax.
	 */
	public static Bitmap resize(Bitmap bitmap, int width, int height){
		Mat mat_src = new Mat();
		Utils.a(bitmap, mat_src);
		bitmap.recycle();
		Mat mat_prc = new Mat();
		nResizeMax(mat_src.a, mat_prc.a, width, height);
		Bitmap bitmap1 = Bitmap.createBitmap(mat_prc.a(),  mat_prc.f(), Bitmap.Config.RGB_565);
		Utils.a(mat_prc, bitmap1);
		return bitmap1;
	}

	public static native void nReduceColorScale(long mat_src, long mat_dst);

	/**
	 * Outputs ARGB_8888, unlike the RGB_565 used by most methods here, and leaves the input
	 * unrecycled.
	 */
	public static Bitmap reduceColorScale(Bitmap image){

		Mat mat_src = new Mat();
		Utils.a(image, mat_src);

		Mat mat_prc = new Mat();
		nReduceColorScale(mat_src.a, mat_prc.a);

		Bitmap bitmap = Bitmap.createBitmap(mat_prc.a(), mat_prc.f(), Bitmap.Config.ARGB_8888);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}
	public static native void nResizeAndRotate(long mat_src, long mat_dst, int width, int height);
	/**
	 * Always recycles the input. The output Bitmap is sized from mat_prc after nResizeAndRotate,
	 * using h() and c() as rotate does.
	 */
	public static Bitmap resizeAndRotate(Bitmap bitmap, int maxWidth, int maxHeight) {
		Mat mat_src = new Mat();
		Utils.a(bitmap, mat_src);
		bitmap.recycle();
		Mat mat_prc = new Mat();
		nResizeAndRotate(mat_src.a, mat_prc.a, maxWidth, maxHeight);
		Bitmap bitmap1 = Bitmap.createBitmap(mat_prc.h(),  mat_prc.c(), Bitmap.Config.RGB_565);
		Utils.a(mat_prc, bitmap1);
		return bitmap1;
	}

	public static native byte[] nMat2Bytes16Level(long mat_src, int levelCount);

	public static native byte[] nMat2Bytes32Level(long mat_src, int levelCount);
	public static native void nLine(long mat_src,long mat_prc);
	/**
	 * Neither level method recycles the input. levelCount is passed through unchanged, and the
	 * native array is returned as is.
	 */
	public static byte[] get16LevelBytes(Bitmap image, int levelCount) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		return nMat2Bytes16Level(mat_src.a, levelCount);
	}

	public static byte[] get32LevelBytes(Bitmap image, int levelCount) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		return nMat2Bytes32Level(mat_src.a, levelCount);
	}


	// opencv

	public static native void nGrey(long mat_src);

	/**
	 * nGrey changes mat_src in place, so no second Mat is needed. config lets the caller choose
	 * the output format, and the output size is taken from image.
	 */
	public static Bitmap grey(Bitmap image,Bitmap.Config config,boolean recycle) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		if(recycle){
			image.recycle();
		}

		nGrey(mat_src.a);

		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), config);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	public static native void nNegative(long mat_src);

	/**
	 * Works in place on mat_src and leaves the input unrecycled; nostalgia and sketch follow the
	 * same pattern.
	 */
	public static Bitmap negative(Bitmap image){
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);

		nNegative(mat_src.a);

		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	public static native void nConstrastAndBrightness(long mat_src, int constrast, int brightness);

	/**
	 * Returns null, not the input, when both values are zero, so callers must handle null. For
	 * example, constrast 0 and brightness 5 still goes to the native call, which edits mat_src in
	 * place.
	 */
	public static Bitmap constrastAndBrightness(Bitmap image, int constrast, int brightness) {
		if (constrast == 0 && brightness == 0) {
			return null;
		}
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		nConstrastAndBrightness(mat_src.a, constrast, brightness);
		Bitmap bitmap = Bitmap.createBitmap(mat_src.a(), mat_src.f(), Bitmap.Config.RGB_565);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	public static native void nNostalgia(long mat_src);

	public static Bitmap nostalgia(Bitmap image) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);

		nNostalgia(mat_src.a);

		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	public static native void nSketch(long mat_src);

	public static Bitmap sketch(Bitmap image) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);

		nSketch(mat_src.a);

		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	public static native void nThreshold(long mat_src);

	/**
	 * nThreshold works in place; the RGB_565 output is sized from mat_src after that call.
	 */
	public static Bitmap threshold(Bitmap image,boolean recycle) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		if(recycle) image.recycle();
		nThreshold(mat_src.a);

		Bitmap bitmap = Bitmap.createBitmap(mat_src.a(), mat_src.f(), Bitmap.Config.RGB_565);
		Utils.a(mat_src, bitmap);
		return bitmap;
	}

	/**
	 * nLine fills a separate mat_prc, but the output Bitmap is sized from the input image, so
	 * mat_prc must come back at the input's size.
	 */
	public static Bitmap line(Bitmap image) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);

		Mat mat_prc = new Mat();
		nLine(mat_src.a,mat_prc.a);
		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}
	/**
	 * nSauvola, declared at the end of the class, fills mat_prc. The output is ARGB_8888, sized
	 * with h() and c().
	 */
	public static Bitmap sauvola(Bitmap image,boolean recycle) {
		Mat mat_src = new Mat();
		Utils.a(image, mat_src);
		if(recycle) image.recycle();
		Mat mat_prc = new Mat();
		nSauvola(mat_src.a,mat_prc.a);
		Bitmap bitmap = Bitmap.createBitmap(mat_prc.h(), mat_prc.c(), Bitmap.Config.ARGB_8888);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}

	/**
	 * 将一个图片矩阵转化为一个弗洛伊德地抖动灰度图像矩阵
	 */
	public static native void nFloydSteinbergFromIOS(long mat_src,long mat_prc);
	/**
	 * Outputs ARGB_8888 sized from mat_prc; the input is not recycled.
	 */
	public static Bitmap floydSteinbergFromIOS(Bitmap image){
		Mat mat_src = new Mat();
		Utils.a(image,mat_src);
		Mat mat_prc = new Mat();
		nFloydSteinbergFromIOS(mat_src.a,mat_prc.a);
		Bitmap bitmap = Bitmap.createBitmap(mat_prc.a(), mat_prc.f(), Bitmap.Config.ARGB_8888);
		Utils.a(mat_prc, bitmap);
		return bitmap;
	}

	public static native void nSauvola(long mat_src,long mat_prc);
}

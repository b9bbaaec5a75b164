/*
 * Static image-file helpers that share no state. changeName builds a new file name by putting a
 * suffix before the extension. rotateBitmap2 returns a copy turned by a right angle. saveBitmap
 * writes a Bitmap as JPEG and recycles it afterwards, so it has to be the last call made on that
 * bitmap.
 */
package com.cytaren.base.common.photoview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PhotoUtil
{

	/**
	 * Splits at the last dot anywhere in the string, so "img/a.jpg" with "_r" gives "img/a_r.jpg",
	 * and a path with no dot gets the suffix at the end; a null path or suffix counts as empty, so
	 * changeName(null, null) returns "".
	 */
	public static String changeName(String path,String append)
	{
		String oldPath=path;
		if(path==null)
			path="";
		if(append==null)
			append="";
		String fileName=path;
		String exten="";
		int lastE= path.lastIndexOf(".");
		if(lastE>=0)
		{
			exten=path.substring(lastE);
		}
		if(!path.isEmpty()&&lastE>=0)
		{
			fileName=path.substring(0,lastE);
		}
		String newPath= fileName +append+exten;
		Log.d("changeName","path:"+oldPath+", newPath:"+newPath);
		return newPath;
	}


	/**
	 * Writes at JPEG quality 100 and recycles the bitmap only after the write succeeds, so the
	 * caller must not draw it afterwards; any failure is logged and swallowed, and the bitmap is
	 * then left unrecycled.
	 */
	public static void saveBitmap(Bitmap bitmap, String path){
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(new File(path)));
			bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
			bos.flush();
			bos.close();
			bitmap.recycle();
			Log.e("saveBitmap","" + path);
		} catch (Exception e) {
			Log.e("saveBitmap","Fail: "+e.toString());
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception ignored) {
				}
			}
		}
	}


	/**
	 * Turns clockwise about the centre, then moves the result so the old corner lands at the new
	 * top-left; a 100x50 bitmap at 90 gets a 50x100 canvas and offset (50,0), so (0,0) goes to
	 * (50,0) and (100,50) to (0,100); one +360 turns -90 into 270, but -450 only becomes -90 and
	 * the input comes back unchanged.
	 */
	public static Bitmap rotateBitmap2(Bitmap bm,int orientationDegree){

		if (orientationDegree < 0) {
			orientationDegree += 360; //mod 没用
		}
		int targetDegree = orientationDegree;
		float pivotX = (float) bm.getWidth()/2;
		float pivotY = (float) bm.getHeight()/2;
		Matrix matrix = new Matrix();
		matrix.setRotate(targetDegree, pivotX, pivotY);
		float w=bm.getWidth();
		float h=bm.getHeight();
		float offsetx=0,offsety=0;
		if(targetDegree==90){
			w=bm.getHeight();
			h=bm.getWidth();
			offsetx=bm.getHeight();
		}else if(targetDegree==180){
			offsetx=bm.getWidth();
			offsety=bm.getHeight();
		}else if(targetDegree==270){
			h=bm.getWidth();
			w=bm.getHeight();
			offsetx=0;
			offsety=bm.getWidth();
		}else{
			// only right-angle rotations are handled
			return bm;
		}
		float[] values = new float[9];
		matrix.getValues(values);
		// Subtracting the translation already in values[2] and values[5], then adding the offset,
		// leaves the matrix's final translation equal to the offset.
		matrix.postTranslate((int)offsetx-values[2], (int)offsety-values[5]);
		// The source bitmap is not recycled, so the caller owns both it and this ARGB_8888 copy.
		Bitmap target = Bitmap.createBitmap((int) w,(int)h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		Canvas bmcanvas = new Canvas(target);
		bmcanvas.drawBitmap(bm, matrix, paint);
		return target;
	}

}

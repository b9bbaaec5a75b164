/*
 * Holds one detection outcome: whether an MA was found, its timing, two bitmaps, raw data, four
 * corner points, padding offsets and a 3x3 projective matrix whose last entry is treated as 1.
 * getPreviewPoint applies that matrix to a point, getMatrixD and getMatrixF export it row by row,
 * and release frees the bitmaps. MANative fills in the timing and padding and shifts the corners
 * after each native run.
 */
package com.allenex.cv.ma;

import android.graphics.Bitmap;

import com.allenex.cv.tools.BitmapTool;

public class MAResult
{


    /**
     * ma 时间
     */
    public long time;


    /**
     * 是否找到ma
     */
    public boolean hasMA;

    /**
     * bitmap
     */
    public Bitmap maBmp;

    /**
     * bitmap
     */
    public Bitmap maBmp2;

    public byte[] data;

    /**
     * points
     */
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;

    /**
     * 转换矩阵
     */
    public double matrix_r11;
    public double matrix_r12;
    public double matrix_r13;
    public double matrix_r21;
    public double matrix_r22;
    public double matrix_r23;
    public double matrix_r31;
    public double matrix_r32;
    /**
     * Defaults to 1, but getMatrixD, getMatrixF, getPreviewPoint and printMatrix all use a fixed 1
     * instead of this field.
     */
    public double matrix_r33 = 1;

    // finger bmp 到 MA bmp 放缩比例
    public float edgeRatio;

    // 手指peripheral point 到 ma 的距离
    public int[] finger2MA;
    // ma peripheral point 到摄像头的距离
    public int[] corner2Src;

    /**
     * 补偿后padding掉的宽高
     */
    public int paddingW = 0;
    public int paddingH = 0;



    /**
     * Row-major order: indices 0 to 2 hold the first row and 6 to 8 the last, with index 8 always
     * 1.0.
     */
    public double[] getMatrixD()
    {
        double[] data = new double[9];
        data[0] = matrix_r11;
        data[1] = matrix_r12;
        data[2] = matrix_r13;
        data[3] = matrix_r21;
        data[4] = matrix_r22;
        data[5] = matrix_r23;
        data[6] = matrix_r31;
        data[7] = matrix_r32;
        data[8] = 1.0;

        return data;
    }

    public float[] getMatrixF()
    {
        float[] data = new float[9];
        data[0] = (float) matrix_r11;
        data[1] = (float) matrix_r12;
        data[2] = (float) matrix_r13;
        data[3] = (float) matrix_r21;
        data[4] = (float) matrix_r22;
        data[5] = (float) matrix_r23;
        data[6] = (float) matrix_r31;
        data[7] = (float) matrix_r32;
        data[8] = 1;

        return data;
    }

    public int[] getPreviewPoint(int x, int y)
    {
        int[] point = new int[2];
        // Projective mapping: both coordinates are divided by r31*x + r32*y + 1. With r11 = r22 =
        // 1, r13 = 10 and all others 0, the point (5, 7) maps to (15, 7), and the int cast
        // truncates toward zero.
        double x0 = (matrix_r11 * x + matrix_r12 * y + matrix_r13) / (matrix_r31 * x + matrix_r32 * y + 1);
        double y0 = (matrix_r21 * x + matrix_r22 * y + matrix_r23) / (matrix_r31 * x + matrix_r32 * y + 1);
        point[0] = (int) x0;
        point[1] = (int) y0;
        return point;
    }

    public String printMatrix()
    {
        return matrix_r11 + ", " + matrix_r12 + ", " + matrix_r13 + "\n"
                + matrix_r21 + ", " + matrix_r22 + ", " + matrix_r23 + "\n"
                + matrix_r31 + ", " + matrix_r32 + ", " + 1.0;
    }

    /**
     * MA.run and MA.initModel call this on results they discard, so that both bitmaps are
     * recycled.
     */
    public void release()
    {
        BitmapTool.recycle(maBmp);
        BitmapTool.recycle(maBmp2);
        maBmp = null;
        maBmp2 = null;
        data = null;
    }

    /**
     * Reports only the elapsed time.
     */
    public String string()
    {
        return "MA = " + time + "ms";
    }
}

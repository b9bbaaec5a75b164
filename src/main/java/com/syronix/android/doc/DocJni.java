/*
 * Lazily created singleton whose instance methods are native bindings into the aw_doc_jni library,
 * which a static initializer loads. The class holds no Java state besides the instance. Image work
 * is done in native code on caller-supplied byte buffers, sizes and arrays such as coord and size.
 * The constants are status codes for red-light and parking states, and no method shown here refers
 * to them.
 */
package com.syronix.android.doc;

public class DocJni {

    public static final int NOT_RUN_RED_LIGHT = 0; // 未闯红灯
    public static final int RUN_RED_LIGHT = 1; // 已闯红灯

    /**
     * The parking states run from -1 to 2.
     */
    public static final int NOT_ENTER_THE_PARKING_LOT = -1; // 未进停车场
    public static final int ENTER_THE_PARKING_LOT = 0; // 进停车场
    public static final int PARKING = 1; // 停车中
    public static final int OUT_OF_THE_PARKING_LOT = 2; // 出停车场

    private static volatile DocJni mInstance = null;

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static DocJni getInstance() {
        if (null == mInstance) {
            synchronized (DocJni.class) {
                if (null == mInstance) {
                    mInstance = new DocJni();
                }
            }
        }
        return mInstance;
    }

    private DocJni() {
    }

    public native int postpro_init(String path);
    public native int postpro_release();

    public native int init(String dirPath);
    public native boolean SetISlamp(boolean enable);
    public native int setTestPaperModel(int model);
    public native int setphotoMode(int model);
    public native int initsync(String dirPath);
    public native int FindDocment(byte[] img, int width, int height, boolean arg, int dstwidth, int dstheight, float[] coord);
    public native int DocumentCorrective(byte[] src, int width, int height, byte[] dst, int dstwidth, int dstheight);
    public native int defaultEnhance(byte[] src, byte[] dst, int iDstW, int iDstH, int iNeedSaveK);
    public native int adjustColor(byte[] src, byte[] dst,  int w, int h, int iNeedSaveK,float brightness,float contrast,float gamma);
    public native int GetRectSize(int[] size);
    public native int PreFindDocment(byte[] img, int width, int height, int expectedRatio, float[] coord);
    public native int initBook(String dirPath);
    public native int BookDetect(byte[] img, int iDstW, int iDstH);
    public native int GetBookRectSize(int[] size);
    public native int BookCorrective(byte[] bookbuf, int iSrcW, int iSrcH, byte[] bookdst, int iDstW, int iDstH);

    public native int defaultSaveInk(byte[] src, byte[] dst, int iDstW, int iDstH, int iNeedSaveK);
    public native int defaultGray(byte[] src, byte[] dst, int iDstW, int iDstH, int iNeedSaveK);
    public native int defaultBright(byte[] src, byte[] dst, int iDstW, int iDstH, int iNeedSaveK);
    public native int defaultBlackWhite(byte[] src, byte[] dst, int iDstW, int iDstH, int iNeedSaveK);
    public native int draw(byte[] src, int w, int h, float[] coord);



    static {
        // Unlike in DetectManager, a load failure is not caught. It propagates from class
        // initialization, so the first use of DocJni throws, and later uses throw
        // NoClassDefFoundError.
        System.loadLibrary("aw_doc_jni");
    }

}

package com.brabevio.cv;

/**
 * @Describe: 运动帧检测利用图像处理，检测图像是否静止
 */

public class TRMotionDetect {

    private static final String TAG = "BookRecognizer";

    // 配置项
    private int ocrFlag = 0;    // 是否是ocr识别
    private int fingerFlag = 0; // 是否是红点识别
    private int minThread = 30; // 最小阈值
    private int maxThread = 100;  // 最大阈值
    private int dstHeight = 100;// 预处理进行裁剪缩小的行数
    private int cropRate = 33;   // 预处理进行裁剪的比例
    private int time = 100;     // 运动到静止判断阈值的基准时间点，单位毫秒
    private int angle = 0;      // 旋转角度

    static {
        // Loads trMD once per process, when the class is first used.
        System.loadLibrary("trMD");
    }

    // 默认构造
    public TRMotionDetect() {

        // 初始化
        moveDetectInit();
    }

    // 自定义配置构造
    public TRMotionDetect(int minThread, int maxThread, int dstHeight, int cropRate, int time,
                          int angle) {

        // These fields are read only by the single init call below, so changing them afterwards
        // has no effect on the native side.
        this.minThread = minThread;
        this.maxThread = maxThread;
        this.dstHeight = dstHeight;
        this.cropRate = cropRate;
        this.time = time;
        this.angle = angle;

        // 初始化
        moveDetectInit();
    }

    // 内部初始化
    private void moveDetectInit() {

        // The construction time is passed as the start reference, so the time threshold counts
        // from when this object is built.
        long startTime = System.currentTimeMillis();
        jniMoveDetectInit(minThread, maxThread, dstHeight, cropRate, time, startTime, angle);
    }

    /**
     * 运动检测，是否有变化
     *
     * @param imgType  图像类型，见 {@link ImageType}
     * @param imgData  传入数据
     * @param imgWidth 宽度
     * @param imgHigh  高度
     * @return 检测结果，数据为空时返回 -1
     */
    public int moveDetect(byte[] imgData, int imgWidth, int imgHigh, int imgType) {
        // Null or empty frames return -1 without reaching native code. Width, height and type are
        // not checked against the array length.
        if (imgData == null || imgData.length == 0) {
            return -1;
        }
        // Wall-clock milliseconds, the same clock as the start time given at init.
        long frameTime = System.currentTimeMillis();
        return jniMoveDetect(imgData, imgWidth, imgHigh, imgType, frameTime);
    }

    /**
     * 手动释放资源
     */
    public int detectFree() {
        // Frees the native memory. Because the native state is shared, this affects every
        // instance.
        return jniMoveDetectFree();
    }

    /**
     * Several formats share one code (NV21, NV12, I420 and YV12 are all 106), so the native side
     * cannot tell those formats apart.
     */
    public static class ImageType {

        // 灰度图
        public static final int GRAY = 0; // 8bits /pixel //
        // 将目前所支持的图片格式列出来
        public static final int YUV_YUYV = 124; // 16 bits /pixel // YUY2
        public static final int YUV_UYVY = 123; // 16 bits /pixel // 将UYVY改为Y422输出
        public static final int YUV_YUNV = 124; // 16 bits /pixel // 将YUNV改为YUY2输出
        public static final int YUV_UYNV = 123; // 16 bits /pixel // 将UYNV改为Y422输出
        public static final int YUV_Y422 = 123; // 16 bits /pixel //
        public static final int YUV_YVYU = 124; // 16 bits /pixel // 将YVYU改为YUY2输出
        public static final int YUV_NV21 = 106; // 12 bits /pixel //
        public static final int YUV_NV12 = 106; // 12 bits /pixel //
        public static final int YUV_I420 = 106; // 12 bits /pixel//
        public static final int YUV_YV12 = 106; // 12 bits /pixel//
        public static final int YUV_422P = 106;
        public static final int YUV420 = 106;
        public static final int IYUV = 106; // Intel 的YUV420
        public static final int BGR = 6; // opencv BGR模式
        public static final int RGB = 7; // opencv RGB模式
    }

    /**
     * All native entry points are static and take no handle, so every instance drives the same
     * native state. Constructing another instance re-runs init.
     */
    public static native long jniMoveDetectGetState();

    public static native long jniMoveDetectGetLastTime();

    public static native long jniMoveDetectGetCompareTimer();

    /**
     * 初始化分配内存
     *
     * @param minThread  最小阈值
     * @param maxThread  最大阈值
     * @param dstHeight  预处理进行裁剪缩小的行数
     * @param cropRate   预处理进行裁剪的比例
     * @param time       运动到静止判断阈值的基准时间点，单位毫秒
     * @param startTime  开始时间
     * @param orientaion 方向
     */
    public static native int jniMoveDetectInit(int minThread, int maxThread, int dstHeight, int cropRate, int time, long startTime, int orientaion);

    /**
     * @param imgData  传入数据
     * @param imgWidth 宽度
     * @param imgHigh  高度
     * @param imgType  图像类型，见 {@link ImageType}
     * @param time     帧时间，单位毫秒
     */
    public static native int jniMoveDetect(byte[] imgData, int imgWidth, int imgHigh, int imgType, long time);

    /**
     * 释放内存
     */
    public static native int jniMoveDetectFree();
}

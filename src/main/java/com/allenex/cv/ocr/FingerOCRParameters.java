/*
 * Holds the request template for finger-pointing OCR as one JSON string.
 */
package com.allenex.cv.ocr;

// 手指定点模式
public class FingerOCRParameters {

    /**
     * The values 11 and 1 act as markers that FingerOCRServer.createParameters finds by exact text
     * replacement, so changing their spacing or numbers here stops those fields from being filled
     * in.
     */
    public static String sDP = "{\"globalId\": 11," +
            "\"apiKey\":\"11\"," +
            "\"deviceId\":\"11\"," +
            "\"appMode\": 0," +
            "\"optMode\": 0," +
            "\"cameraArgs\": {" +
            "\"image_width\": 648," +
            "\"image_height\": 480," +
            "\"focal_length\": 11.11," +
            "\"camera_angle\": 11.11," +
            "\"camera_height\": 11.11," +
            "\"vision_pad\" : 11.11," +
            "\"crop_width\": 66," +
            "\"crop_height\": 33" +
            "}," +
            "\"zoomScale\": 1.0," +
            "\"cropRect0\": {\"left_x\":1, \"top_y\":1, \"w\":11, \"h\":11}," +
            "\"cropRect1\": {\"left_x\":11, \"top_y\":11, \"w\":11, \"h\":11}," +
            "\"fingerAxis0\": {\"x\":1, \"y\":1}," +
            "\"fingerAxis1\": {\"x\":11, \"y\":11}," +
            "\"extendArgs\":{" +
            "\"target_height\": 11, " +
            "\"target_width\": 11," +
            "\t\"isCalibrate\": 0" +
            "}," +
            "\"extendArgsFlow1\":{}," +
            "\"debug\":0" +
            "}";
}

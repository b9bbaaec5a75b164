/*
 * Carries one event as an int code with an optional message and an optional payload object. The
 * static constants list the event codes (3000 to 3012 with 3009 unused, then 4001 and 4002) and a
 * separate set of camera states numbered 1 to 6. Instances come from the createEvent overloads,
 * and each overload passes its arguments on to the three-argument form, which fills in every
 * field.
 */
package com.brabevio.book.eventbus;

public class MessageEvent {

    /**
     * 3000 to 3012 are the recording, motion, finger, query and OCR event codes; 3009 is not
     * assigned.
     */
    public static final int CODE_RECORDING_START = 3000; //开始录音
    public static final int CODE_RECORDING_STOP = 3001; //停止录音
    public static final int CODE_MOTION_DETECT = 3002; //检测到绘本运动
    public static final int CODE_RECOGNIZE_FINGER = 3003; //检测到手指
    public static final int CODE_START_QUERY = 3004; //开始网络请求
    public static final int CODE_OCR_RESULT = 3005; //OCR识别结果
    public static final int CODE_TIPS = 3006; //提示词
    public static final int CODE_NOT_RECOGNIZE_FINGER = 3007; //未检测到手指
    public static final int CODE_FINGER_MOVING = 3008; //手指移动
    public static final int CODE_SAME_TEXT = 3010; //相同文字
    public static final int CODE_PRO_OCR_SUCCESS = 3011; //点读获取OCR内容成功
    public static final int CODE_PRO_OCR_FAIL = 3012; //点读OCR识别失败

    public static final int CODE_IMAGE_BITMAP = 4001;
    public static final int CODE_STRUCK_RESULT = 4002;


    /*********************************************摄像头状态*************************/
    public static final int CAMERA_STATES_OPENING = 1; //相机正在开启
    public static final int CAMERA_STATES_OPENED = 2;//相机已开启
    public static final int CAMERA_STATES_CLOSEING = 3;//相机正在关闭
    public static final int CAMERA_STATES_DISCONNECTED = 4;//相机失连
    public static final int CAMERA_STATES_CLOSED = 5;//相机已关闭
    public static final int CAMERA_STATES_ERROR = 6;//相机失败



    private int code;
    private String msg;
    private Object obj;

    /**
     * A literal null fits both two-argument overloads, and Java picks the more specific String
     * one, so the result has a null message and a null payload.
     */
    public static MessageEvent createEvent(int code) {
        return createEvent(code, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public static MessageEvent createEvent(int code, String msg) {
        return createEvent(code, msg, null);
    }

    /**
     * Overloads are chosen at compile time, so a String argument goes to the msg overload, not
     * here; only arguments whose static type is not String are stored as the payload.
     */
    public static MessageEvent createEvent(int code, Object obj) {
        return createEvent(code, null, obj);
    }

    /**
     * 创建一个event对象
     *
     * @param code 编码
     * @param msg  错误msg （如果需要）
     * @param obj  传递的对象（如果需要）
     * @return event对象
     */
    public static MessageEvent createEvent(int code, String msg, Object obj) {
        // Fields are set directly on a new instance, so every call returns a distinct event.
        MessageEvent event = new MessageEvent();
        event.code = code;
        event.msg = msg;
        event.obj = obj;
        return event;
    }
}

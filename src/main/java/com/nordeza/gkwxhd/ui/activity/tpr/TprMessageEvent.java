package com.nordeza.gkwxhd.ui.activity.tpr;

/**
 * EventBus message between the reading screens: msg is the command (101-110), code and content go with it.
 */
public class TprMessageEvent {
    private final int msg;
    private int code;
    private final String content;

    public TprMessageEvent(int msg, String content) {
        this.msg = msg;
        this.content = content;
    }

    public TprMessageEvent(int msg, int code, String content) {
        this(msg, content);
        this.code = code;
    }

    public int getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}

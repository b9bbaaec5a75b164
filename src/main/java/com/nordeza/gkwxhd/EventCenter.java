package com.nordeza.gkwxhd;

/** An event posted on the event bus: a code saying what happened and its data. */
public class EventCenter<T> {
    private final String eventCode;
    private final T data;

    public EventCenter(String eventCode) {
        this(eventCode, null);
    }

    public EventCenter(String eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public String getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}

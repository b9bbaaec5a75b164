/*
 * Generic, mutable carrier pairing a request string with an int type, a uuid string and a listener
 * of any type T; no value is checked, and each setter stores the reference it is given.
 */
package com.brabevio.server;

public class RequestMessage<T> {
    private int type;
    private String uuid;
    private String request;
    private T turingOSClientListener;

    /**
     * Argument order differs from field order: request comes first, then type, uuid and listener.
     */
    public RequestMessage(String request, int type, String uuid, T turingOSClientListener) {
        this.type = type;
        this.uuid = uuid;
        this.request = request;
        this.turingOSClientListener = turingOSClientListener;
    }

    public String getRequest() {
        return this.request;
    }

    public T getTuringOSClientListener() {
        return this.turingOSClientListener;
    }

    public int getType() {
        return this.type;
    }

    public String getUUID() {
        return this.uuid;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setTuringOSClientListener(T turingOSClientListener) {
        this.turingOSClientListener = turingOSClientListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}

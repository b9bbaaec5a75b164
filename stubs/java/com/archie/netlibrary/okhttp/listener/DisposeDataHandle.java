// Stand-in for the netlibrary OkHttp wrapper's DisposeDataHandle (com.archie.netlibrary.okhttp.listener): the
// listener of one request and the class its JSON reply is read into (null: the reply is passed as a String).
package com.archie.netlibrary.okhttp.listener;

public class DisposeDataHandle {
    public final DisposeDataListener listener;
    public final Class<?> clazz;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }
}

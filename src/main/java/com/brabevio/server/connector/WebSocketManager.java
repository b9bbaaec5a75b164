/*
 * Opens a WebSocket per connect call and forwards its events to the receiver. It keeps a connected
 * flag that the listener writes and callers read through isConnect. A failure before onOpen is
 * reported as onConnectFailed, one after it as onError. The shared client sends a ping every 30
 * seconds to keep the socket alive.
 */
package com.brabevio.server.connector;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One OkHttp WebSocket to the service, reporting its life and its text messages to an
 * IReceiveMessage.
 */
public class WebSocketManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private final String url;
    private final IReceiveMessage receiver;
    private WebSocket webSocket;
    /**
     * volatile because the listener callbacks run on an OkHttp thread while isConnect is read from
     * others.
     */
    private volatile boolean connected;

    public WebSocketManager(String url, IReceiveMessage receiver) {
        this.url = url;
        this.receiver = receiver;
    }

    public void connect() {
        // Calling connect again replaces webSocket, so later sends go to the newest socket.
        webSocket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                connected = true;
                receiver.onConnectSuccess();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                receiver.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                connected = false;
                receiver.onCloseing(code, reason);
                // 1005 marks a close with no status code and may not be sent in a close frame, so
                // it is answered with 1000; any other code is echoed back.
                socket.close(code == 1005 ? 1000 : code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                connected = false;
                receiver.onClose(code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // The flag is read before it is cleared, so a failure after onOpen goes to onError
                // with the message, or "null" when there is none, and a failure during the
                // handshake goes to onConnectFailed.
                boolean wasConnected = connected;
                connected = false;
                if (wasConnected) {
                    receiver.onError(String.valueOf(t.getMessage()));
                } else {
                    receiver.onConnectFailed();
                }
            }
        });
    }

    public boolean isConnect() {
        return connected;
    }

    public boolean sendMessage(String text) {
        // false before connect; OkHttp's send also returns false once the socket is closing or its
        // outgoing queue is full.
        return webSocket != null && webSocket.send(text);
    }

    public boolean sendMessage(byte[] data) {
        return webSocket != null && webSocket.send(ByteString.of(data));
    }

    public void close() {
        if (webSocket != null) {
            // Starts a normal close with code 1000; the flag is cleared at once instead of waiting
            // for onClosed.
            webSocket.close(1000, "close");
        }
        connected = false;
    }
}

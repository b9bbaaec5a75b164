/*
 * Callbacks for socket connect success or failure, closing, close, errors and each received text
 * message.
 */
package com.brabevio.server.connector;

/**
 * Socket 连接 接收返回的接口层
 */
public interface IReceiveMessage {
    void onClose(int code, String reason);

    void onCloseing(int code, String reason);

    void onConnectFailed();

    void onConnectSuccess();

    void onError(String error);

    void onMessage(String input);
}

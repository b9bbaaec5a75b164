package com.nordeza.bbb.callback;

/**
 * A chosen pen to connect: its Bluetooth name and address.
 */
public interface ConnectionInterface {
    void callback(String btName, String address);
}

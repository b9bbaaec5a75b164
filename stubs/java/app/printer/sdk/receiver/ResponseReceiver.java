/*
 * Stand-in for the printer vendor's reply receiver (app.printer.sdk.receiver): gets what the printer sends.
 */
package app.printer.sdk.receiver;

public interface ResponseReceiver {
    void onReceive(byte[] data);
}

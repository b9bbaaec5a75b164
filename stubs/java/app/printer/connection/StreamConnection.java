/*
 * Stand-in for the printer vendor's stream connection over Bluetooth (app.printer.connection): the link of
 * BleClient, which holds the stand-in printer.
 */
package app.printer.connection;

public class StreamConnection extends BleClient {
}

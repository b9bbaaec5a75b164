/*
 * Stand-in for the printer vendor's command set of the Wi-Fi printers (S821 family). No such printer is in
 * reach here (BleConnector and TcpClient find none), so no printer reads these commands: each is empty.
 */
package app.printer.sdk.ble;

public final class PrintCommands {
    private static final byte[] NONE = new byte[0];

    private PrintCommands() {
    }

    public static byte[] concentrationCommand(int value) {
        return NONE;
    }

    public static byte[] codeCommand(int value) {
        return NONE;
    }

    public static byte[] powerOffTimeCommand(int time) {
        return NONE;
    }

    public static byte[] wifiSettingsCommand() {
        return NONE;
    }

    public static byte[] exitConfigCommand() {
        return NONE;
    }

    public static byte[] configCommand() {
        return NONE;
    }

    public static byte[] stateCommand() {
        return NONE;
    }

    public static byte[] versionCommand() {
        return NONE;
    }

    public static byte[] freeStateCommand() {
        return NONE;
    }

    public static byte[] ipCommand() {
        return NONE;
    }

    public static byte[] pageHeaderCommand() {
        return NONE;
    }

    public static byte[] pageHeaderLandscapeCommand() {
        return NONE;
    }

    public static byte[] pageHeaderOtherCommand() {
        return NONE;
    }
}

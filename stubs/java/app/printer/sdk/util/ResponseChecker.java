/*
 * Stand-in for the printer vendor's reply checker (app.printer.sdk.util): whether the printer's reply is the
 * expected checksum.
 */
package app.printer.sdk.util;

import java.util.Arrays;

public final class ResponseChecker {
    private ResponseChecker() {
    }

    public static boolean matches(byte[] data, byte[] checksum) {
        return Arrays.equals(data, checksum);
    }
}

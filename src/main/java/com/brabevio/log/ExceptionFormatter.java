/*
 * Builds a one-line description of an exception, preferring the cause's message and then the
 * exception's own message. It falls back to the class name plus a default message, and it logs the
 * default message first.
 */
package com.brabevio.log;

public class ExceptionFormatter {

    public static String formatException(Exception e, String defMsg) {
        Logger2.logError("ExceptionMsg", "defMsg:" + defMsg);

        String cls = "";
        StringBuilder exceptionMessage = new StringBuilder();
        if (e != null) {
            cls = e.getClass().getSimpleName();
            Throwable et = e.getCause();
            if (et != null && et.getMessage() != null) {
                exceptionMessage.append("exception causeMsg: " + et.getMessage() + ";");
            }
            if (e.getMessage() != null) {
                exceptionMessage.append("exception Msg: " + e.getMessage());
            }
        }

        // Reached when e is null or neither message is set; for example, an IOException with no
        // messages and defMsg "timeout" gives "IOException: timeout".
        if (exceptionMessage.length() == 0) {
            exceptionMessage.append(cls + ": " + defMsg);
        }
        return exceptionMessage.toString();
    }

}

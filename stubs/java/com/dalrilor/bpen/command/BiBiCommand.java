// Stand-in for the smart pen SDK's BiBiCommand (com.dalrilor.bpen): asks the pen maker's cloud for the latest firmware.
// That cloud can't be reached here, so the check ends in onError.
package com.dalrilor.bpen.command;

import com.dalrilor.bpen.callback.CheckVersionCallback;

public class BiBiCommand {

    public static void checkFirmwareVersion(CheckVersionCallback callback) {
        callback.onError(-1, "firmware service not available");
    }
}

// Stand-in for the ApsaraVideo player's AliPlayerFactory (com.aliyun.player; the native SDK is not served).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}

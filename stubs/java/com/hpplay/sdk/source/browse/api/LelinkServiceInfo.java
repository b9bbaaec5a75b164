// Stand-in for the Lebo screen-casting SDK's LelinkServiceInfo (com.hpplay.sdk.source.browse.api): a casting
// receiver found on the network. No receivers are ever found here.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String mName;

    public LelinkServiceInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

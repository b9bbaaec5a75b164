// Stand-in for the ApsaraVideo player's UrlSource (com.aliyun.player.source; the native SDK is not served).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

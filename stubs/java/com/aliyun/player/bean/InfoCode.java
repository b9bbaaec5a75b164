// Stand-in for the ApsaraVideo player's InfoCode (com.aliyun.player.bean; the native SDK is not served).
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}

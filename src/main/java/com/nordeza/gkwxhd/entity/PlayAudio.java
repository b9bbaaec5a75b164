/*
 * Names an audio uri and label, with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class PlayAudio implements Serializable {
    public String uri;
    public String name;
    public String onSuccess;
    public String onError;
}

/*
 * Holds a token with a message and two independent flags, success and error, which may both be
 * set.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class VoiceToken implements Serializable {

    public boolean success;
    public boolean error;
    public String message;
    public String token;
}

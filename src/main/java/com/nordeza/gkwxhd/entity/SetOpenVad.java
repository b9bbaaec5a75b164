/*
 * Carries a boolean vad switch with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetOpenVad implements Serializable {
    public boolean vad;
    public String onSuccess;
    public String onError;
}

/*
 * Carries a long frontVadTime value with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetFrontVadTime implements Serializable {
    public long frontVadTime;
    public String onSuccess;
    public String onError;

}

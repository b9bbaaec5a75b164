/*
 * Carries a long backVadTime value with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetBackVadTime implements Serializable {
   public long backVadTime;
    public String onSuccess;
    public String onError;

}

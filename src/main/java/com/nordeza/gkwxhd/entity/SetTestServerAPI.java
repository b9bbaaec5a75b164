/*
 * Carries a testServerAPI string with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetTestServerAPI implements Serializable {
   public String testServerAPI;
    public String onSuccess;
    public String onError;

}

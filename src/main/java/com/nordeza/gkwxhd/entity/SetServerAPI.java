/*
 * Carries a serverAPI string with success and error callbacks held as strings.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetServerAPI implements Serializable {
    public String serverAPI;
    public String onSuccess;
    public String onError;
}

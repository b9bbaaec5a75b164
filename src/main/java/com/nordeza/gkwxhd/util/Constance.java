package com.nordeza.gkwxhd.util;

/** The app's keys for outside services. */
public class Constance {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}

/*
 * Holds an int switch value and two callback strings.
 */
package com.nordeza.gkwxhd.entity.tpr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @detail 开启自动阅读模式 参数解析
 */

public class AutoSwitchBean implements Serializable{
    /**
     * Gson maps the JSON key switch, a reserved Java word, onto this field.
     */
    @SerializedName("switch")
    public int autoSwitch;

    public String onSuccess;
    public String onError;

}

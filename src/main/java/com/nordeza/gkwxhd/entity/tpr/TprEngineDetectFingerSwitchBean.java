/*
 * Holds an int switch value plus success and error callback strings.
 */
package com.nordeza.gkwxhd.entity.tpr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @detail 手指检测开关 参数解析
 */

public class TprEngineDetectFingerSwitchBean implements Serializable{
    /**
     * Gson maps the JSON key switch, a reserved Java word, onto this field.
     */
    @SerializedName("switch")
    public int fingerSwitch;

    public String onSuccess;
    public String onError;

}

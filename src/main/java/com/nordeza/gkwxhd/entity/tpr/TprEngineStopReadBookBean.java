package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 停止阅读参数解析
 */

public class TprEngineStopReadBookBean implements Serializable{

    /**
     * onSuccess : onSuccess 停止阅读成功
     * onError  : 停止阅读失败
     */

    public String onSuccess;
    /**
     * onSuccess and onError are callback names stored as strings.
     */
    public String onError;

}

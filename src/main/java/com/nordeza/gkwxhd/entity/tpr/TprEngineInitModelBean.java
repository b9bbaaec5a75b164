package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 本地模型初始化对象
 */

public class TprEngineInitModelBean implements Serializable {

    /**
     * onSuccess :  回调参数。成功时回调。返回空参数
     * onError  :  回调参数。失败时回调。返回错误描述
     */

    public String onSuccess;
    /**
     * onSuccess gets an empty argument, and onError gets the error description.
     */
    public String onError;


}

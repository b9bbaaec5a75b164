package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 检测资源是否存在的参数解析
 */

public class DetectBundleSourceBean implements Serializable {

    /**
     * space :  教学 空间
     * sourcename :  资源包名称
     * onSuccess :  回调成功
     * onError :  回调错误
     */

    public String space;
    public String sourcename;
    /**
     * onSuccess and onError hold callback names as strings, not callable objects.
     */
    public String onSuccess;
    public String onError;


}

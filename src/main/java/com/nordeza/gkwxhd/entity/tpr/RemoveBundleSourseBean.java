package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 移除未使用 参数解析
 */

public class RemoveBundleSourseBean implements Serializable {

    /**
     * space :  空间
     * sourcename :  资源包名称
     * onSuccess :  删除成功
     * onError :  删除失败
     */

    public String space;
    public String sourcename;
    /**
     * These hold the names of the callbacks for a successful or failed removal, as strings.
     */
    public String onSuccess;
    public String onError;


}

package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail Tpr引擎 存放 AppKey 对象
 */

public class TprEngineAppKeyBean implements Serializable {

    /**
     * Check result for null before reading success or appKey.
     */
    public Result result;

    public class Result implements Serializable {
        public boolean success;
        public String appKey;
    }



    /**
     * err : 返回错误描述
     */

    public String err;


}

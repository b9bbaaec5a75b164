package com.cytaren.base.entity;

import java.io.Serializable;

//头部验证码实体类
public class SendSmsCodeBean implements Serializable {
    /**
     * result : {"message":"获取验证码成功","success":true,"vimageBase64":""}
     * err :
     */

    public Result result;
    public Object err;

    /**
     * Non-static inner class, so Java serialization of a Result also writes its enclosing bean.
     */
    public class Result implements Serializable{
        public String message;
        public boolean success;
        public int nextLimitSecond;
        public String vimageBase64;
    }
}

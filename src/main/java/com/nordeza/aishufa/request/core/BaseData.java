package com.nordeza.aishufa.request.core;

/**
 * 书法接口的统一返回："success" 的 return_code 为成功，return_msg 为说明
 */
public class BaseData {
    public String return_code;
    public String return_msg;
}

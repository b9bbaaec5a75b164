package com.nordeza.aishufa.pojo;

/**
 * 发送短信验证码的结果（只作为返回类型）
 */
public class SendSmsCodeBean {
}

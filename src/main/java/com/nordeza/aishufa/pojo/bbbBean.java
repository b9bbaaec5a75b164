package com.nordeza.aishufa.pojo;

/**
 * 点阵页 id 对应的书法本页：sonp 为 "学段_书_本_页"
 */
public class bbbBean {
    public String sonp;
}

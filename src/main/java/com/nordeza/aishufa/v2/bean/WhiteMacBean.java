/*
 * Exposes a single read-only boolean flag that defaults to false.
 */
package com.nordeza.aishufa.v2.bean;

/**
 * 笔的 MAC 白名单检查结果
 */
public class WhiteMacBean {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}

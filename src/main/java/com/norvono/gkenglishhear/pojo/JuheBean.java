package com.norvono.gkenglishhear.pojo;

/**
 * course/getTagSpecialPage 的聚合页（只作为返回类型）
 */
public class JuheBean {
}

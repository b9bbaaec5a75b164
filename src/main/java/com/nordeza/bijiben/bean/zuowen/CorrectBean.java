/*
 * Pairs an int pageId with a PageInfo in public, mutable fields that the constructor fills
 * directly from its arguments.
 */
package com.nordeza.bijiben.bean.zuowen;

import com.nordeza.common.draw.bean.PageInfo;

public class CorrectBean {
    public int pageId;
    public PageInfo pageInfo;

    public CorrectBean(int pageId, PageInfo pageInfo) {
        this.pageId = pageId;
        this.pageInfo = pageInfo;
    }
}

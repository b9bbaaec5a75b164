/*
 * Carries one debug entry: type, title, result and intent strings plus a list of TwoBean items.
 * The field initializers give the no-argument constructor empty strings and an empty list instead
 * of nulls. The five-argument constructor overwrites all five with whatever is passed, null
 * included.
 */
package com.cytaren.base.entity;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoBean {
    public DebugInfoBean() {

    }

    public DebugInfoBean(String type, String title, String result, String intent, List<TwoBean> list) {
        this.type = type;
        this.title = title;
        this.result = result;
        this.intent = intent;
        this.list = list;
    }

    public String type = "";
    public String title = "";
    public String result = "";
    public String intent = "";
    public List<TwoBean> list = new ArrayList<>();
}

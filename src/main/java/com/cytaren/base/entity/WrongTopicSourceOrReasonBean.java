/*
 * Holds two WhyBean lists, reason and source, with getters and no setters.
 */
package com.cytaren.base.entity;

import java.util.List;

public class WrongTopicSourceOrReasonBean {

    private List<WhyBean> reason;
    private List<WhyBean> source;

    public List<WhyBean> getReason() {
        return reason;
    }

    public List<WhyBean> getSource() {
        return source;
    }
}

package com.cytaren.base.entity;

import java.io.Serializable;

/**
 * One tab of the premium area: its title and the page it opens.
 */
public class ZunXiangAreaBean implements Serializable {

    public String name;
    public String url;

    public ZunXiangAreaBean(String name, String url) {
        this.name = name;
        this.url = url;
    }
}

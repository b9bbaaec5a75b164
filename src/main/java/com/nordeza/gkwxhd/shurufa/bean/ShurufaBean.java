/*
 * Serializable wrapper around a three-level nested list of Float values, with a plain getter and
 * setter.
 */
package com.nordeza.gkwxhd.shurufa.bean;

import java.io.Serializable;
import java.util.List;

public class ShurufaBean implements Serializable {
    private List<List<List<Float>>> collections;

    public List<List<List<Float>>> getCollections() {
        return collections;
    }

    public void setCollections(List<List<List<Float>>> collections) {
        this.collections = collections;
    }
}

package com.nordeza.tingxie.bean;

import java.util.List;

/**
 * Strokes of one written character for the handwriting recogniser: strokes of points of [x, y].
 */
public class ShurufaBean {
    private List<List<List<Float>>> collections;

    public List<List<List<Float>>> getCollections() {
        return collections;
    }

    public void setCollections(List<List<List<Float>>> collections) {
        this.collections = collections;
    }
}

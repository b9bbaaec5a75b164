package com.nordeza.common.popup.bean;

/**
 * A pen colour offered in the note colour picker: its swatch, hex value, pen icon and name.
 */
public class BijiColorBean {
    public int color;
    public String colorName;
    public int colorImg;
    public String name;

    public BijiColorBean(int color, String colorName, int colorImg, String name) {
        this.color = color;
        this.colorName = colorName;
        this.colorImg = colorImg;
        this.name = name;
    }
}

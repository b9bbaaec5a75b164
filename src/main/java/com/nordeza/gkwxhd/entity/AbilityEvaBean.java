/*
 * Holds a display name, a link string and an optional drawable for one item. The two constructors
 * differ only in whether the drawable is supplied.
 */
package com.nordeza.gkwxhd.entity;

import android.graphics.drawable.Drawable;

public class AbilityEvaBean {
    public String url;
    public String name;
    public Drawable drawable;

    public AbilityEvaBean(String name, Drawable drawable, String url) {
        this.url = url;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * Leaves drawable null, so any code that shows this item must handle a missing image.
     */
    public AbilityEvaBean(String name, String url) {
        this.url = url;
        this.name = name;
    }
}

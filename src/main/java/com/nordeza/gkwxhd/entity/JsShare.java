/*
 * Holds the title, description, link and image link for one share action.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class JsShare implements Serializable {
    public String title;
    public String des;
    public String url;

    public String imageUrl;
}

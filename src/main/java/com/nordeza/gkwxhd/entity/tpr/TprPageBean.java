/*
 * Holds an int page number plus success and error callback strings.
 */
package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 页码参数解析
 */

public class TprPageBean implements Serializable{
    public int page;

    public String onSuccess;
    public String onError;

}

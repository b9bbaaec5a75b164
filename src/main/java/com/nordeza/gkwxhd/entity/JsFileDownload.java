/*
 * Carries the URL, name, suffix and size of a file; the size is a String, not a number.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class JsFileDownload implements Serializable {
    public String fileUrl;
    public String fileName;
    public String fileSuffixName;
    public String fileSize;
}

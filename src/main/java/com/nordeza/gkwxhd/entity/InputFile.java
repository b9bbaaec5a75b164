/*
 * Describes a file input request: the bucket key, upload bucket and domain, the allowed types and
 * categories, a filesLimit count, and four callbacks kept as strings for the selected, error,
 * uploading and complete stages.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class InputFile implements Serializable {
   public String bucketkey;
    public String uploadbucket;
    public String bucketdomain;
    public String fileTypes;
    public List<String> fileCategory;
    public int filesLimit;
    public String onSelected;
    public String onError;
    public String onUploading;
    public String onUploadComplete;
}

/*
 * Wraps a public list of FileInfoBean entries named filelist; it stays null until assigned.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FileListBean {

    public List<FileInfoBean> filelist;
}

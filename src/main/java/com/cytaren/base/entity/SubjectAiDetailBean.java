/*
 * Pairs a subject id and name with a supportSync flag. The constructor sets all three, and the
 * public fields stay writable afterwards.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

/**
 * 学科详情实体类
 */
public class SubjectAiDetailBean implements Serializable {
    public int subjectId;
    public String subjectName;
    public boolean supportSync;// 数据同步

    public SubjectAiDetailBean(int subjectId, String subjectName, boolean supportSync) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.supportSync = supportSync;
    }
}

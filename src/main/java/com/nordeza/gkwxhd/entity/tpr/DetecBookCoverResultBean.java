/*
 * Carries one public string field, book_id, and nothing else.
 */
package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * 通过识别书本结果，返回书本信息bean
 */
public class DetecBookCoverResultBean implements Serializable{
    public String book_id;


}

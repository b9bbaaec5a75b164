/*
 * Wraps a reply whose result lists subject ids, held as Double values rather than ints.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

//学科实体类
public class SubjectAiBean implements Serializable {
    public Result result;
    public class Result implements Serializable{
        public List<Double>subjectIds;
    }
}

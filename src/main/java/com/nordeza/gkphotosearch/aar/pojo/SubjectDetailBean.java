/*
 * Subject list response: status, message and a list of subjects, each with an id, name, icon,
 * timestamps and a pivot object.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 科目切换列表
 */
public class SubjectDetailBean implements Serializable {

    public int status;
    public String msg;
    public List<SubjectBean> data;

    public class SubjectBean implements Serializable {
        public int id;
        public String name;
        public String icon;
        public String work_subject_id;
        public String created_at;
        public String updated_at;
        public Pivot pivot;

        /**
         * grade_id and subject_id are strings here, while SubjectBean.id is an int.
         */
        public  class Pivot implements Serializable{
            public String grade_id;
            public String subject_id;
        }
    }
}

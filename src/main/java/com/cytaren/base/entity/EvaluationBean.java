/*
 * Models an evaluation response: an error string and a result holding a grade id, authorization
 * entries and records. Result, AuthList and Records are non-static inner classes, so each instance
 * keeps a reference to its enclosing object. Records declares no fields.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluationBean implements Serializable {
    public String err;
    public Result result;

    public class Result implements Serializable {
        public int gradeId;
        public List<AuthList> authList;
        public List<Records> records;

        public class AuthList implements Serializable {
            public int id;
            public String subjects;
            public String prodName;
            public String name;
            public int subject_id;
            public int grade_id;
            public int cardType;
            public String card_id;
            public String expiration_time;
        }

        public class Records implements Serializable {

        }


    }

}

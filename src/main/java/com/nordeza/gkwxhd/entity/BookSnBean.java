/*
 * Models a response whose result wraps one book record, plus a __user object that carries only an
 * id. The record keeps both an int book_id and a String bookId, and id/name pairs for grade,
 * subject, locedition and schoolterm, so a reader wanting a label takes the *_name field.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class BookSnBean implements Serializable {

    public Result result;
    public __user __user;

    /**
     * Non-static inner class: building one directly needs an enclosing BookSnBean instance.
     */
    public class Result implements Serializable {

        public Book book;

        public class Book implements Serializable {
            public int id;
            public int book_id;
            public String bookId;
            public int grade_id;
            public String grade_name;
            public int subject_id;
            public String subject_name;
            public int locedition_id;
            public String locedition_name;
            public String bookName;
            public String cover;
            public int schoolterm;
            public String schoolterm_name;
            public String sn;
            public String updated_at;
            public String created_at;
        }
    }

    public class __user implements Serializable {
        public int id;
    }

}

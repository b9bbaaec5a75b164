/*
 * Models a response with one book study record: error string, user, timestamp, and a result whose
 * book_study_record ties a user to a book. The record holds the book, its catalog entry and
 * reading progress. All nested types are non-static inner Serializable classes, so each keeps and
 * serializes a reference to its enclosing object.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class GuoxueRecord implements Serializable {

    public String err ;
    public __user __user ;
    public long __timestamp ;
    public Result result ;
    public class Result implements Serializable{

        public int code ;
        public String msg ;
        public Book_study_record book_study_record ;
        public class Book_study_record implements Serializable{

            public int id ;
            public int book_id ;
            public int user_id ;
            /**
             * book_content_id is a String while the other ids here are ints, so it cannot be
             * compared to them without conversion.
             */
            public String book_content_id ;
            public int book_catalog_id ;
            /**
             * duration is kept as a String; callers must parse it before doing arithmetic.
             */
            public String duration ;
            public String created_at ;
            public Guoxue_book guoxue_book ;
            public class Guoxue_book implements Serializable{

                public int id ;
                public String name ;
                public String coverUrl ;
                public String bookUrl ;
                public int sort ;
                public int book_type_id ;
                public String banner ;
                public String summary ;
                public String created_at ;
                public String author ;
            }

            /**
             * Declared between the two nested classes; it still belongs to Book_study_record like
             * the fields above.
             */
            public Guoxue_book_catalog guoxue_book_catalog ;
            /**
             * Identifies one catalog entry of a book by book_id and its number no, with a name and
             * author.
             */
            public class Guoxue_book_catalog implements Serializable{

                public int id ;
                public int book_id ;
                public int no ;
                public String name ;
                public String author ;
                public String created_at ;
            }

            /**
             * Progress as a double; its scale is not fixed by this class.
             */
            public double percent ;
            public String guoxue_book_content ;
            /**
             * Book_study_record has its own bookUrl besides the one inside guoxue_book; the two
             * are separate fields.
             */
            public String bookUrl ;
        }
    }

    public class __user implements Serializable{
        public int id ;
        public String mobile ;
        public String user_channel ;
        public int user_type ;
        public String username ;
        public String nick_name ;
        public String real_openid ;
        public String winxin_miniprog_openID ;
        public int status ;
        public String real_name ;
        public String logo ;
        public int grade ;
        public boolean subscribed_gkzy ;
        public String uniqueid ;
        /**
         * The only field this user class has beyond the one in GuoxueListBean.
         */
        public boolean __fromCache ;
    }
}

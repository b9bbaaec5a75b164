/*
 * Models a response that lists book types, each with its books. It also carries an error string, a
 * user record and a timestamp. The result holds a code, a message and the book_types list. Every
 * nested type is a non-static inner class implementing Serializable, so serializing a nested
 * object also serializes the object that encloses it.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class GuoxueListBean implements Serializable {

    public String err ;
    /**
     * The field __user shares its name with the inner class __user; Java keeps field and type
     * names apart, so both compile.
     */
    public __user __user ;
    public long __timestamp ;
    public Result result ;
    public class Result implements Serializable{

        public int code ;
        public String msg ;
        public List<Book_types> book_types ;
        /**
         * Each book type carries its own guoxue_books list next to its id, name, cover URL, sort
         * value and creation time.
         */
        public class Book_types implements Serializable{

            public int id ;
            public String name ;
            public String coverUrl ;
            public int sort ;
            public String created_at ;
            public List<Guoxue_books> guoxue_books ;
            public class Guoxue_books implements Serializable{

                public int id ;
                public String name ;
                public String coverUrl ;
                public String bookUrl ;
                public int sort ;
            }
        }
    }

    /**
     * Same fields as the user class in GuoxueRecord minus __fromCache; the two are separate types
     * and cannot be assigned to each other.
     */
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
    }


}

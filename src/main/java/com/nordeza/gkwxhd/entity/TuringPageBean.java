/*
 * Holds one page response as a tree of public fields: a Result with the page number, book details,
 * a video list and the page's resource layout, plus an Err block and a timestamp. Each nested
 * class is an inner (non-static) class, so every instance holds a reference to its enclosing
 * object. Because the outer classes also implement Serializable, the whole tree can be serialized
 * together.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class TuringPageBean implements Serializable {

    public Result result;
    public Err err;
    public long __timestamp;

    public class Result implements Serializable {
        public ResourceJson resourceJson;
        public int pageNo;
        public BookInfo bookInfo;
        public List<VideoList> videoList;

        /**
         * Declared apart from ResourceJson.VideoList with the same fields, so the two are separate
         * types and a list of one cannot be assigned to a variable of the other.
         */
        public class VideoList implements Serializable {
            public int course_id;
            public int section_id;
            public String course_name;
            public String section_name;
            public String title_pic;
            public int matchId;
        }

        public class BookInfo implements Serializable {
            public String bookName;
            public String turing_bookSign;
            public String cover;
            public int grade_id;
            public int subject_id;
            public String bookId;
            public int id;
        }

        public class ResourceJson implements Serializable {
            public List<Regions> regions;
            /**
             * Kept as a String while pageNo above is an int, so comparing the two needs a
             * conversion.
             */
            public String refPageNo;
            public int width;
            public int height;
            public List<VideoList> videoList;

            public class VideoList implements Serializable {
                public int course_id;
                public int section_id;
                public String course_name;
                public String section_name;
                public String title_pic;
                public int matchId;
            }

            public class Regions implements Serializable {
                public String text_cn;
                public String text_eng;
                public String ttsAudioUrl;
                public String sAudioUrl;
                public int id;
                public String audioUrl;
                public String audioPlayLimit;
            }
        }
    }

    /**
     * Besides code, message and more, this block carries an extra _nordeza int; the code here
     * never reads it.
     */
    public class Err implements Serializable {
        public int code;
        public int _nordeza;
        public String message;
        public String more;
    }
}

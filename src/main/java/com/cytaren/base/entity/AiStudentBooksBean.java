/*
 * Serializable holder for a student's textbook catalogue, nested as result, then localEditions,
 * then k12meta entries, then books. Each level is a non-static inner class with public fields, so
 * a nested object carries a reference to its parent. The success flag sits beside the edition list
 * on Result.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class AiStudentBooksBean implements Serializable {
    public Result result;

    public class Result implements Serializable {
        public List<LocalEditionBean> localEditions;
        public boolean success;

        public class LocalEditionBean implements Serializable {
            public boolean is54;
            public String name;
            public int id;

            /**
             * Each meta entry joins grade, subject, school term and local edition by integer ids
             * and lists its books.
             */
            public List<MetaBean> k12meta;

            public class MetaBean implements Serializable {
                public String name;
                public int localeditionId;
                public int id;
                public int gradeId;
                public int subjectId;
                public List<BookBean> books;
                public int schooltermId;

                /**
                 * Timestamps are kept as strings, and showpublic is an int rather than a boolean.
                 */
                public class BookBean implements Serializable {
                    public String content;
                    public String bid;
                    public int providerId;
                    public String name;
                    public String cover_display;
                    public boolean touched;
                    public String created_at;
                    public boolean schoolmode;
                    public int k12metumId;
                    public String updated_at;
                    public String gzRelatedId;
                    public int showpublic;
                    public int questionCount;

                }

            }

        }
    }
}

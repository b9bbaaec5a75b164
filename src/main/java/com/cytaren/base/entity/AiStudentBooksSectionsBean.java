/*
 * Serializable holder for books together with their chapter tree and descriptive metadata. Result
 * lists BookBean entries. Each book carries a list of Bookchapters and one K12metum, and the
 * K12metum embeds Localedition, Subject and Grade objects next to their plain integer ids. Every
 * class is a non-static inner class with public fields.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class AiStudentBooksSectionsBean implements Serializable {
    public Result result;

    public class Result implements Serializable {
        /**
         * This BookBean has the fields of the one in AiStudentBooksBean plus bookchapters and
         * k12metum, but it is a separate type and the two cannot be assigned to each other.
         */
        public List<BookBean> books;
        public boolean success;

        public class BookBean implements Serializable {
            public String content;
            public String gzRelatedId;
            public String bid;
            public int k12metumId;
            public String updated_at;
            public List<Bookchapters> bookchapters;
            public String name;
            public int providerId;
            public boolean schoolmode;
            public int questionCount;
            public K12metum k12metum;
            public int showpublic;
            public String cover_display;
            public boolean touched;
            public String created_at;

            /**
             * depth and orderNum are ints kept as received; nothing here sorts or nests chapters
             * by them.
             */
            public class Bookchapters implements Serializable {
                public int id;
                public String content;
                public int depth;
                public int qcount_jy;
                public String bookBid;
                public String hostbookBid;
                public int orderNum;
                public int questionCount;
                public boolean touched;
                public String name;
                public String gzRelatedId;
                /**
                 * The element type declares no fields, so this list can hold only empty
                 * placeholder objects.
                 */
                public List<ChildChapter> ChildChapter;

                public class ChildChapter { //递归子对象，忽略

                }
            }

            /**
             * Both the embedded objects and the matching ids (localeditionId, subjectId, gradeId)
             * are kept, so the two can disagree if they are filled separately.
             */
            public class K12metum implements Serializable {
                public int id;
                public String name;
                public Localedition localedition;
                public int localeditionId;
                public int schooltermId;
                public Subject subject;
                public Grade grade;
                public int subjectId;
                public int gradeId;

                public class Localedition implements Serializable {
                    public boolean is54;
                    public String name;
                    public int id;
                }

                public class Subject implements Serializable {
                    public String name;
                    public int id;
                }

                public class Grade implements Serializable {
                    public String name;
                    public int id;
                }

            }
        }

    }
}

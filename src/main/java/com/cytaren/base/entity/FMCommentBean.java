/*
 * Wraps a result whose subjects list holds SubjectsBean entries. Each entry has a string id, a
 * subjectKey, good and reply counts and the goodMarkedByMe flag.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FMCommentBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<SubjectsBean> subjects;

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public static class SubjectsBean {

            private String id;
            private String subjectKey;
            private int goodCount;
            private int replyCount;
            /**
             * Read-only here: unlike SubCommentBean, this class has no setter, so a toggled mark
             * can't be written back into this object.
             */
            private boolean goodMarkedByMe;

            public String getId() {
                return id;
            }

            public String getSubjectKey() {
                return subjectKey;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public boolean isGoodMarkedByMe() {
                return goodMarkedByMe;
            }
        }
    }
}

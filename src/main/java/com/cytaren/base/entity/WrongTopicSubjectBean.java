/*
 * Carries two counts and a list of per-subject entries. Each entry has an id, a name, an icon, an
 * int review count and two counts kept as strings. All fields are read through getters only; there
 * are no setters.
 */
package com.cytaren.base.entity;

import java.util.List;

public class WrongTopicSubjectBean {

    private int todayRestudyCount;
    private int totalCount;
    private List<SubjectsBean> subjects;

    public int getTodayRestudyCount() {
        return todayRestudyCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean {

        private String id;
        private String name;
        private int reviewNum;
        private String icon;
        /**
         * Kept as a String, unlike reviewNum, so a caller must parse it before doing arithmetic.
         */
        private String num;
        private String grapsCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public String getGrapsCount() {
            return grapsCount;
        }
    }
}

/*
 * Holds an int studyDuration, a last_page count and a list of data groups. Each DataBean has a
 * title and a records list of RecordsBean entries with ids, course name, picture and progress. No
 * code here sets a field.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CourseRecordBean {

    private int studyDuration;
    private int last_page;
    private List<DataBean> data;

    public int getStudyDuration() {
        return studyDuration;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Records come grouped under titles, so listing them means walking two levels of lists,
         * and either level may be null.
         */
        private List<RecordsBean> records;

        public String getTitle() {
            return title;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private int id;
            private int course_id;
            private String course_name;
            private String title_pic;
            /**
             * progress is an int beside a separate progressMsg text, and nothing here builds one
             * from the other.
             */
            private int progress;
            private String progressMsg;

            public int getId() {
                return id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public int getProgress() {
                return progress;
            }

            public String getProgressMsg() {
                return progressMsg;
            }
        }
    }
}

/*
 * Unwraps the save reply from its single wrapper field into the stored record's id, title, overall
 * score and submit time.
 */
package com.norvono.gkenglishhear.pojo;

/**
 * exerciseSaveRecord 的返回：保存后的学习记录
 */
public class EngWrodSubmitBean {
    private ExerciseSaveRecordBean exerciseSaveRecord;

    public ExerciseSaveRecordBean getExerciseSaveRecord() {
        return exerciseSaveRecord;
    }

    public void setExerciseSaveRecord(ExerciseSaveRecordBean exerciseSaveRecord) {
        this.exerciseSaveRecord = exerciseSaveRecord;
    }

    /**
     * id and submitTime stay Strings, so the time is neither parsed nor checked here. overall is
     * an int, so a reply without it reads as 0 rather than null.
     */
    public static class ExerciseSaveRecordBean {
        private String id;
        private String miniTitle;
        private int overall;
        private String submitTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMiniTitle() {
            return miniTitle;
        }

        public void setMiniTitle(String miniTitle) {
            this.miniTitle = miniTitle;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }
}

/*
 * Nested reply: result holds lessons, each lesson has an exerciseRecord, and that record has its
 * lastExercise. No level has a setter or constructor, so each holds only what reflection fills,
 * and any level can be null.
 */
package com.nordeza.gkwxhd.entity;

import java.util.List;

/**
 * A course's exercise records per lesson: the exercise address and the last exercise's report and
 * score.
 */
public class RecordBean {
    /**
     * A caller walking getResult().getLessons() down to getLastExercise().getScore() must check
     * each step for null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<LessonsBean> lessons;

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public static class LessonsBean {
            private int id;
            private ExerciseRecordBean exerciseRecord;

            public int getId() {
                return id;
            }

            public ExerciseRecordBean getExerciseRecord() {
                return exerciseRecord;
            }

            public static class ExerciseRecordBean {
                private String exerciseURL;
                /**
                 * If there is no last exercise, this is null; the exercise URL may still be set.
                 */
                private LastExerciseBean lastExercise;

                public String getExerciseURL() {
                    return exerciseURL;
                }

                public LastExerciseBean getLastExercise() {
                    return lastExercise;
                }

                public static class LastExerciseBean {
                    private String reportURL;
                    private int score;

                    public String getReportURL() {
                        return reportURL;
                    }

                    public int getScore() {
                        return score;
                    }
                }
            }
        }
    }
}

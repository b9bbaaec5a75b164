/*
 * Wraps one unit's per-type question counts in a single list field. Each entry pairs a type name
 * with its count, and the list keeps the order its entries were set in.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * exerciseGetQuestionType(lessons_id)：一个单元各题型（单词、句子、角色扮演）的数量
 */
public class BookLessonsBean {
    private List<ExerciseGetQuestionTypeBean> exerciseGetQuestionType;

    public List<ExerciseGetQuestionTypeBean> getExerciseGetQuestionType() {
        return exerciseGetQuestionType;
    }

    public void setExerciseGetQuestionType(List<ExerciseGetQuestionTypeBean> exerciseGetQuestionType) {
        this.exerciseGetQuestionType = exerciseGetQuestionType;
    }

    /**
     * One name-and-count pair. count is a primitive int, so an entry whose count was never set
     * reads as 0 rather than null.
     */
    public static class ExerciseGetQuestionTypeBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}

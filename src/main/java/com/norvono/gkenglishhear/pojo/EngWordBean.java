/*
 * Models a word-exercise payload: an outer object carrying a list of ExerciseGetContentBean
 * entries. Each entry describes one word with its id, up to three sense strings, up to three
 * category strings, a source string, audio locations and timestamps. Data only enters and leaves
 * through getters and setters. Nothing is computed or checked, so any object field stays null
 * until it is set.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

public class EngWordBean {

    /**
     * Null until setExerciseGetContent is called; the setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<ExerciseGetContentBean> exerciseGetContent;

    public List<ExerciseGetContentBean> getExerciseGetContent() {
        return exerciseGetContent;
    }

    public void setExerciseGetContent(List<ExerciseGetContentBean> exerciseGetContent) {
        this.exerciseGetContent = exerciseGetContent;
    }

    /**
     * Static nested, so an entry can be created on its own without an EngWordBean instance.
     */
    public static class ExerciseGetContentBean {
        private String id;
        private String word;
        /**
         * The three numbered sense slots, and the three category slots below, are separate fields
         * rather than a list, so a fourth value has no place to go.
         */
        private String sense1;
        private String sense2;
        private String sense3;
        /**
         * Timestamps are kept as raw strings; no parsing or format check happens here.
         */
        private String createdAt;
        private String category1;
        private String category2;
        private String category3;
        private String from;
        /**
         * Three separate audio location strings; the class does not choose among them or check
         * that any of them is set.
         */
        private String sound_eng_url;
        private String sound_eng_male;
        private String sound_eng_female;
        /**
         * Typed as Object, so the stored value comes back uncast and a caller must check its
         * runtime type before use.
         */
        private Object soundmark;
        /**
         * Primitive int, so an entry with no sort value set reads as 0 rather than null.
         */
        private int sort;
        private String word_id;
        private String updatedAt;

        public Object getSoundmark() {
            return soundmark;
        }

        public void setSoundmark(Object soundmark) {
            this.soundmark = soundmark;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getSense1() {
            return sense1;
        }

        public void setSense1(String sense1) {
            this.sense1 = sense1;
        }

        public String getWord_id() {
            return word_id;
        }

        public void setWord_id(String word_id) {
            this.word_id = word_id;
        }

        public String getSound_eng_female() {
            return sound_eng_female;
        }

        public void setSound_eng_female(String sound_eng_female) {
            this.sound_eng_female = sound_eng_female;
        }

        public String getCategory2() {
            return category2;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public String getSound_eng_male() {
            return sound_eng_male;
        }

        public void setSound_eng_male(String sound_eng_male) {
            this.sound_eng_male = sound_eng_male;
        }

        public String getCategory1() {
            return category1;
        }

        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSound_eng_url() {
            return sound_eng_url;
        }

        public void setSound_eng_url(String sound_eng_url) {
            this.sound_eng_url = sound_eng_url;
        }

        public String getSense2() {
            return sense2;
        }

        public void setSense2(String sense2) {
            this.sense2 = sense2;
        }

        public String getSense3() {
            return sense3;
        }

        public void setSense3(String sense3) {
            this.sense3 = sense3;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getCategory3() {
            return category3;
        }

        public void setCategory3(String category3) {
            this.category3 = category3;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}

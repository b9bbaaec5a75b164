/*
 * Holds a unit's sentence list as flat string fields, with no nesting below each sentence.
 * EngRoleBean declares a field of the same name for dialogue replies, so the reply's shape depends
 * on which class it is read into.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * exerciseGetContent(lessons_id, evaluatingType: 2)：一个单元的句子
 */
public class EngSentanceBean {
    private List<ExerciseGetContentBean> exerciseGetContent;

    public List<ExerciseGetContentBean> getExerciseGetContent() {
        return exerciseGetContent;
    }

    public void setExerciseGetContent(List<ExerciseGetContentBean> exerciseGetContent) {
        this.exerciseGetContent = exerciseGetContent;
    }

    /**
     * One sentence. Every field is a String, so even text_id is kept as text and not converted to
     * a number.
     */
    public static class ExerciseGetContentBean {
        private String text_id;
        private String text;
        private String sense;
        private String sound_eng_url;

        public String getText_id() {
            return text_id;
        }

        public void setText_id(String text_id) {
            this.text_id = text_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSense() {
            return sense;
        }

        public void setSense(String sense) {
            this.sense = sense;
        }

        public String getSound_eng_url() {
            return sound_eng_url;
        }

        public void setSound_eng_url(String sound_eng_url) {
            this.sound_eng_url = sound_eng_url;
        }
    }
}

/*
 * Models a unit's role-play reply as a list of dialogues, each holding its speaker names and its
 * lines. Each line also carries its own reading state, so the object the list adapter shows is the
 * same one whose score and progress fields get set.
 */
package com.norvono.gkenglishhear.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * exerciseGetContent(lessons_id, evaluatingType: 3)：一个单元的对话，每段对话有角色和台词
 */
public class EngRoleBean {
    private List<ExerciseGetContentBean> exerciseGetContent;

    public List<ExerciseGetContentBean> getExerciseGetContent() {
        return exerciseGetContent;
    }

    public void setExerciseGetContent(List<ExerciseGetContentBean> exerciseGetContent) {
        this.exerciseGetContent = exerciseGetContent;
    }

    public static class ExerciseGetContentBean {
        private String dialog_id;
        /**
         * Speaker names for the dialogue as plain strings; each line's role is a separate string
         * field, and nothing here ties the two together.
         */
        private List<String> talker;
        /**
         * Lines of this dialogue; stays null if never set.
         */
        private List<DialogBean> dialog;

        public String getDialog_id() {
            return dialog_id;
        }

        public void setDialog_id(String dialog_id) {
            this.dialog_id = dialog_id;
        }

        public List<String> getTalker() {
            return talker;
        }

        public void setTalker(List<String> talker) {
            this.talker = talker;
        }

        public List<DialogBean> getDialog() {
            return dialog;
        }

        public void setDialog(List<DialogBean> dialog) {
            this.dialog = dialog;
        }

        /**
         * One line of the dialogue. type 1 is a line of the role the user plays (right side), 0 the
         * other roles; score, isPause, showProgress and sentenceCodes are filled in while reading.
         */
        public static class DialogBean implements MultiItemEntity {
            private String astring;
            private String role;
            private String sound_eng_url;
            /**
             * Doubles as the adapter view type through getItemType, so changing it changes which
             * row layout is used; the comment above gives the values 0 and 1.
             */
            private int type;
            /**
             * Starts at 0 until set, so a line not yet scored reads the same as a line that scored
             * 0.
             */
            private int score;
            /**
             * Kept as an int flag rather than a boolean; unset reads as 0.
             */
            private int isPause;
            /**
             * Also an int flag that reads as 0 when never set.
             */
            private int showProgress;
            /**
             * Null until set, unlike the int fields beside it, so check it before iterating.
             */
            private List<SentenceCode> sentenceCodes;

            /**
             * Returns type with no mapping, so the row type and the stored type value are always
             * the same number.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public String getAstring() {
                return astring;
            }

            public void setAstring(String astring) {
                this.astring = astring;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getSound_eng_url() {
                return sound_eng_url;
            }

            public void setSound_eng_url(String sound_eng_url) {
                this.sound_eng_url = sound_eng_url;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getIsPause() {
                return isPause;
            }

            public void setIsPause(int isPause) {
                this.isPause = isPause;
            }

            public int getShowProgress() {
                return showProgress;
            }

            public void setShowProgress(int showProgress) {
                this.showProgress = showProgress;
            }

            public List<SentenceCode> getSentenceCodes() {
                return sentenceCodes;
            }

            public void setSentenceCodes(List<SentenceCode> sentenceCodes) {
                this.sentenceCodes = sentenceCodes;
            }
        }
    }
}

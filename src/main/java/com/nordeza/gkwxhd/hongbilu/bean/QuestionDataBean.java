package com.nordeza.gkwxhd.hongbilu.bean;

/**
 * One question ("article"): its picture, the answer areas and arrows as JSON arrays, and the answer.
 */
public class QuestionDataBean {

    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public static class QuestionBean {
        private String position;
        private String positionc;
        private String arrow;
        private String answer;
        private String pname;

        public String getPosition() {
            return position;
        }

        public String getPositionc() {
            return positionc;
        }

        public String getArrow() {
            return arrow;
        }

        public String getAnswer() {
            return answer;
        }

        public String getPname() {
            return pname;
        }
    }
}

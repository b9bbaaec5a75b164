/*
 * Plain event holders with public fields, told apart by their class. Three of them carry one int
 * choice, and the card event carries a command string with its value.
 */
package com.nordeza.common.support;

/**
 * Events of the pen's ruler and question-card commands, posted on EventBus.
 */
public class RulerEvents {

    public static class VideoControlBean {
        public int select;

        public VideoControlBean(int select) {
            this.select = select;
        }
    }

    public static class DoQuestionsBean {
        public int select;

        public DoQuestionsBean(int select) {
            this.select = select;
        }
    }

    public static class ReviewQuestionsBean {
        public int select;

        public ReviewQuestionsBean(int select) {
            this.select = select;
        }
    }

    /**
     * Both strings are stored exactly as given, and either may be null.
     */
    public static class DoCardBean {
        public String command;
        public String value;

        public DoCardBean(String command, String value) {
            this.command = command;
            this.value = value;
        }
    }
}

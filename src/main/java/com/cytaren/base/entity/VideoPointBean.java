/*
 * Holds two int predict fields, an ActionBean, a history list of PointItem entries and an
 * Instruction with a title and a NoteItem body. ActionBean is the same type PointData carries.
 * Only PointItem.mindex can change after parsing; all else is read through getters, with lists and
 * objects null when absent.
 */
package com.cytaren.base.entity;

import java.util.List;

public class VideoPointBean {

    private int predictNum;
    private int predictPoint;
    private ActionBean action;
    /**
     * A list of PointItem records; null rather than empty when the field is missing.
     */
    private List<PointItem> history;
    private Instruction instruction;

    public int getPredictNum() {
        return predictNum;
    }

    public int getPredictPoint() {
        return predictPoint;
    }

    public ActionBean getAction() {
        return action;
    }

    public List<PointItem> getHistory() {
        return history;
    }

    public Instruction getInstruction() {
        return instruction;
    }

    public static class PointItem {

        /**
         * Only PointItem field with a setter, so it is the one value callers can rewrite after
         * parsing.
         */
        private String mindex;
        private int last_num;
        /**
         * point_offset is a String while last_num is an int and created a long, so offsets need
         * parsing before any arithmetic.
         */
        private String point_offset;
        private long created;

        public String getMindex() {
            return mindex;
        }

        public void setMindex(String mindex) {
            this.mindex = mindex;
        }

        public int getLast_num() {
            return last_num;
        }

        public String getPoint_offset() {
            return point_offset;
        }

        public long getCreated() {
            return created;
        }
    }

    public static class Instruction {

        private String title;
        private List<NoteItem> body;

        public String getTitle() {
            return title;
        }

        public List<NoteItem> getBody() {
            return body;
        }

        /**
         * Body entry of an Instruction: a content string and a pid string, both null when absent.
         */
        public static class NoteItem {

            private String content;
            private String pid;

            public String getContent() {
                return content;
            }

            public String getPid() {
                return pid;
            }
        }
    }
}

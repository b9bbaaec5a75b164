/*
 * Detail of one worng record: an outer collection int and a WorngBean with ids, strings and
 * counts. Only do_num, worng_num and position have setters, so those three can be changed after
 * parsing while the rest stay as received. Missing strings are null and missing ints 0.
 */
package com.cytaren.base.entity;

public class WrongTopicDetailsBean {

    /**
     * Outer collection is separate from WorngBean.collection; nothing here links them, so the two
     * can differ.
     */
    private int collection;
    private WorngBean worng;

    public int getCollection() {
        return collection;
    }

    public WorngBean getWorng() {
        return worng;
    }

    public static class WorngBean {

        private String id;
        private String quesOriginId;
        private String subject;
        private String item_pool_id;
        private String qid;
        private int collection;
        private String worng_type;
        private String created_at;
        private String gname;
        private String worng_source;
        private String wrname;
        private String content;
        private int do_num;
        private int worng_num;
        private String daan;
        /**
         * A plain int with a setter, 0 until parsed or set; nothing in this class ties it to a
         * list.
         */
        private int position;
        private String hasVideoRecommend;

        public String getId() {
            return id;
        }

        public String getQuesOriginId() {
            return quesOriginId;
        }

        public String getSubject() {
            return subject;
        }

        public String getItem_pool_id() {
            return item_pool_id;
        }

        public String getQid() {
            return qid;
        }

        public int getCollection() {
            return collection;
        }

        public String getWorng_type() {
            return worng_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGname() {
            return gname;
        }

        public String getWorng_source() {
            return worng_source;
        }

        public String getWrname() {
            return wrname;
        }

        public String getContent() {
            return content;
        }

        public int getDo_num() {
            return do_num;
        }

        /**
         * do_num and worng_num are updated independently: moving from 5 and 2 to 6 and 3 takes two
         * setter calls, and neither setter reads the other value.
         */
        public void setDo_num(int do_num) {
            this.do_num = do_num;
        }

        public int getWorng_num() {
            return worng_num;
        }

        public void setWorng_num(int worng_num) {
            this.worng_num = worng_num;
        }

        public String getDaan() {
            return daan;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getHasVideoRecommend() {
            return hasVideoRecommend;
        }
    }
}

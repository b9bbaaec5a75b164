/*
 * A page of worng entries: totalPage and worngNum ints and a list of WrongBean rows. Each row
 * carries ids, strings and three ints; collection, do_num and worng_num have setters, so a row can
 * be changed in place after parsing by any code holding the list.
 */
package com.cytaren.base.entity;

import java.util.List;

public class WrongTopicListBean {

    /**
     * Both ints read 0 when absent and the list reads null.
     */
    private int totalPage;
    private int worngNum;
    private List<WrongBean> worng;

    public int getTotalPage() {
        return totalPage;
    }

    public int getWorngNum() {
        return worngNum;
    }

    public List<WrongBean> getWorng() {
        return worng;
    }

    public static class WrongBean {

        private String id;
        private String item_pool_id;
        private String qid;
        private String created_at;
        private String gname;
        private String worng_source;
        private String wrname;
        private String content;
        /**
         * An int here, while WrongTopicReviewBean.ReviewsBean.collection is a String, so values
         * cannot be compared across the two without conversion.
         */
        private int collection;
        private int do_num;
        private int worng_num;
        private String logo;
        private String username;

        public String getId() {
            return id;
        }

        public String getItem_pool_id() {
            return item_pool_id;
        }

        public String getQid() {
            return qid;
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

        public int getCollection() {
            return collection;
        }

        /**
         * These setters change only this row; worngNum on the outer bean is not recalculated.
         */
        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getDo_num() {
            return do_num;
        }

        public void setDo_num(int do_num) {
            this.do_num = do_num;
        }

        public int getWorng_num() {
            return worng_num;
        }

        public void setWorng_num(int worng_num) {
            this.worng_num = worng_num;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }
    }
}

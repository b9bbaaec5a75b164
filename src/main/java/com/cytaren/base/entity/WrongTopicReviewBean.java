/*
 * Review list: reviews holds ReviewsBean entries, each eleven strings including ids, a title,
 * source, collection, content and daan. The outer class is not Serializable, but each ReviewsBean
 * is.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class WrongTopicReviewBean {

    private List<ReviewsBean> reviews;

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    /**
     * Serializable so single rows can be passed on their own; the outer WrongTopicReviewBean is
     * not, so putting the whole response object through Java serialization would throw
     * NotSerializableException.
     */
    public static class ReviewsBean implements Serializable {

        private String id;
        private String item_pool_id;
        private String qid;
        private String titleName;
        private String created_at;
        private String gname;
        private String realSource;
        private String collection;
        private String content;
        private String daan;
        private String sname;

        public String getId() {
            return id;
        }

        public String getItem_pool_id() {
            return item_pool_id;
        }

        public String getQid() {
            return qid;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGname() {
            return gname;
        }

        public String getRealSource() {
            return realSource;
        }

        public String getCollection() {
            return collection;
        }

        public String getContent() {
            return content;
        }

        public String getDaan() {
            return daan;
        }

        public String getSname() {
            return sname;
        }
    }
}

/*
 * Holds one page of list items inside a response with status and msg. DataBeanX carries last_page
 * and the data list. Each DataBean item has read-only display fields plus four fields that setters
 * can change after loading: commentId, goodCount, replyCount and goodByMe. A caller can therefore
 * update an item's counts and flag in place without reloading the page.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FMSpecialListBean {

    private int status;
    private String msg;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String title_pic;
            private String teacher_name;
            /**
             * views is a String, not a number, so any arithmetic or numeric sorting on it needs
             * parsing first.
             */
            private String views;
            private String commentId;
            private String commentSubjectKey;
            /**
             * goodCount and goodByMe are set independently, and no method here keeps them in step,
             * so a caller changing one must change the other itself.
             */
            private int goodCount;
            private int replyCount;
            private boolean goodByMe;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getViews() {
                return views;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCommentSubjectKey() {
                return commentSubjectKey;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public void setGoodCount(int goodCount) {
                this.goodCount = goodCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public boolean isGoodByMe() {
                return goodByMe;
            }

            public void setGoodByMe(boolean goodByMe) {
                this.goodByMe = goodByMe;
            }
        }
    }
}

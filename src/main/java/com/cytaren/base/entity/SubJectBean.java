/*
 * Models a subject with nested replies as result or err. result holds a paging string and the
 * subject, whose subComment list holds SubCommentBeanX replies; each of those holds its own
 * subComment list of SubCommentBean leaves, so the tree is three levels deep and stops there.
 * Everything is read-only except the good count and marked flag on SubCommentBeanX, which can be
 * changed after parsing.
 */
package com.cytaren.base.entity;

import java.util.List;

public class SubJectBean {

    /**
     * Nothing ties result and err together: either, both or neither may be null, so callers check
     * each before use.
     */
    private ResultBean result;
    private ErrBean err;

    public ResultBean getResult() {
        return result;
    }

    public ErrBean getErr() {
        return err;
    }

    public static class ResultBean {

        /**
         * Kept as a String, not a number or date; it is only read back unchanged through its
         * getter.
         */
        private String nextPageFromTime;
        private SubjectBean subject;

        public String getNextPageFromTime() {
            return nextPageFromTime;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public static class SubjectBean {

            private String id;
            private int replyCount;
            private int goodCount;
            private boolean goodMarkedByMe;
            /**
             * SubjectBean has no setters, so its own goodCount and goodMarkedByMe stay as parsed,
             * unlike the same fields on SubCommentBeanX.
             */
            private List<SubCommentBeanX> subComment;

            public String getId() {
                return id;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public boolean isGoodMarkedByMe() {
                return goodMarkedByMe;
            }

            public List<SubCommentBeanX> getSubComment() {
                return subComment;
            }

            /**
             * Second tree level, carrying author fields, content, a display time and counts; its
             * subComment list uses a different class, SubCommentBean, so the nesting does not
             * recurse further.
             */
            public static class SubCommentBeanX {

                private String id;
                private String reguserId;
                private String headimgurl;
                private String username;
                private String content;
                private String created_at_display;
                private int replyCount;
                private int goodCount;
                private boolean goodMarkedByMe;
                private List<SubCommentBean> subComment;

                public String getId() {
                    return id;
                }

                public String getReguserId() {
                    return reguserId;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated_at_display() {
                    return created_at_display;
                }

                public int getReplyCount() {
                    return replyCount;
                }

                public int getGoodCount() {
                    return goodCount;
                }

                /**
                 * The two setters are independent: turning an unmarked reply with goodCount 3 into
                 * a marked one takes setGoodMarkedByMe(true) and setGoodCount(4) as separate
                 * calls, and neither adjusts the other.
                 */
                public void setGoodCount(int goodCount) {
                    this.goodCount = goodCount;
                }

                public boolean isGoodMarkedByMe() {
                    return goodMarkedByMe;
                }

                public void setGoodMarkedByMe(boolean goodMarkedByMe) {
                    this.goodMarkedByMe = goodMarkedByMe;
                }

                public List<SubCommentBean> getSubComment() {
                    return subComment;
                }

                /**
                 * Leaf level: only username, content, reguserId and a display time, with no
                 * counts, flags or further list.
                 */
                public static class SubCommentBean {

                    private String username;
                    private String content;
                    private String reguserId;
                    private String created_at_display;

                    public String getUsername() {
                        return username;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getReguserId() {
                        return reguserId;
                    }

                    public String getCreated_at_display() {
                        return created_at_display;
                    }
                }
            }
        }
    }

    /**
     * Holds only the message string; it is null when absent.
     */
    public static class ErrBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}

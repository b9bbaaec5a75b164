/*
 * Response for a written comment, shaped like SubJectBean: result or err at the top, result
 * holding one CommentBean. CommentBean carries ids, author fields, content, three booleans for
 * reply and marks, a root flag, three counts, a depth and three time strings. No class here has a
 * setter, so a comment parsed from this response stays as received.
 */
package com.cytaren.base.entity;

public class WriteCommentBean {

    /**
     * result and err are independent fields; either, both or neither may be null.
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

        private CommentBean comment;

        public CommentBean getComment() {
            return comment;
        }

        public static class CommentBean {

            private String id;
            private int depth;
            private String subjectKey;
            private String reguserId;
            private String username;
            private String headimgurl;
            private String content;
            private String model;
            /**
             * Missing booleans read as false and missing counts below read as 0, indistinguishable
             * from a real false or 0.
             */
            private boolean canReply;
            private boolean goodMarkedByMe;
            private boolean badMarkedByMe;
            /**
             * Because the field itself is named isRoot, its getter is isIsRoot; callers use that
             * name.
             */
            private boolean isRoot;
            private int goodCount;
            private int badCount;
            private int replyCount;
            /**
             * created_at and created_at_display are separate Strings; nothing here derives one
             * from the other.
             */
            private String created_at;
            private String created_at_display;
            private String update_at_display;

            public String getId() {
                return id;
            }

            public int getDepth() {
                return depth;
            }

            public String getSubjectKey() {
                return subjectKey;
            }

            public String getReguserId() {
                return reguserId;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getContent() {
                return content;
            }

            public String getModel() {
                return model;
            }

            public boolean isCanReply() {
                return canReply;
            }

            public boolean isGoodMarkedByMe() {
                return goodMarkedByMe;
            }

            public boolean isBadMarkedByMe() {
                return badMarkedByMe;
            }

            public boolean isIsRoot() {
                return isRoot;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public int getBadCount() {
                return badCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getCreated_at_display() {
                return created_at_display;
            }

            public String getUpdate_at_display() {
                return update_at_display;
            }
        }
    }

    /**
     * Holds only the message string, null when absent.
     */
    public static class ErrBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}

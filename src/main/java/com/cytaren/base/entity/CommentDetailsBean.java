/*
 * Nests one comment inside a result. CommentDetailsBean holds a ResultBean, which holds a
 * CommentBean, whose subComment list holds SubCommentBean replies. The outer three classes offer
 * getters only, so their fields never change through their own methods. SubCommentBean alone has a
 * setter for every field, so a caller can update a reply in place, for example changing goodCount
 * together with goodMarkedByMe, without building a new object. Any level may be null, so reaching
 * comment.subComment needs a null check at each step.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CommentDetailsBean {

    /**
     * May be null. getResult returns it as is, so callers check it before reading getComment.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The single top-level comment. Its replies sit in its subComment list.
         */
        private CommentBean comment;

        public CommentBean getComment() {
            return comment;
        }

        public static class CommentBean {

            private String id;
            private String username;
            private String headimgurl;
            private String reguserId;
            private String content;
            /**
             * A ready-made display string for the creation time, kept as text. No date parsing
             * happens here.
             */
            private String created_at_display;
            /**
             * goodCount and goodMarkedByMe are independent fields, and nothing here keeps the
             * count in step with the flag.
             */
            private int goodCount;
            private boolean goodMarkedByMe;
            /**
             * May be null or empty. Each element is a SubCommentBean with its own counts and
             * flags.
             */
            private List<SubCommentBean> subComment;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getReguserId() {
                return reguserId;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at_display() {
                return created_at_display;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public boolean isGoodMarkedByMe() {
                return goodMarkedByMe;
            }

            public List<SubCommentBean> getSubComment() {
                return subComment;
            }

            /**
             * One reply with a setter for every field, so a screen can edit it in place. Setters
             * do no checks, so they accept any value, including null strings or negative counts.
             */
            public static class SubCommentBean {

                private String id;
                /**
                 * An int level with no range check. Nothing here relates it to isRoot.
                 */
                private int depth;
                private String subjectKey;
                private String reguserId;
                private String username;
                private String headimgurl;
                private String content;
                private String model;
                /**
                 * These four flags stay false until set. goodMarkedByMe and badMarkedByMe are
                 * separate fields, so both can be true at once.
                 */
                private boolean canReply;
                private boolean goodMarkedByMe;
                private boolean badMarkedByMe;
                private boolean isRoot;
                /**
                 * Counts are plain ints. setGoodCount and setBadCount accept any value, so keeping
                 * them non-negative falls to the caller.
                 */
                private int goodCount;
                private int badCount;
                private int replyCount;
                /**
                 * created_at holds raw text, while the two _display fields hold ready-made
                 * strings. None is parsed or derived from another here.
                 */
                private String created_at;
                private String created_at_display;
                private String update_at_display;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getDepth() {
                    return depth;
                }

                public void setDepth(int depth) {
                    this.depth = depth;
                }

                public String getSubjectKey() {
                    return subjectKey;
                }

                public void setSubjectKey(String subjectKey) {
                    this.subjectKey = subjectKey;
                }

                public String getReguserId() {
                    return reguserId;
                }

                public void setReguserId(String reguserId) {
                    this.reguserId = reguserId;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public boolean isCanReply() {
                    return canReply;
                }

                public void setCanReply(boolean canReply) {
                    this.canReply = canReply;
                }

                public boolean isGoodMarkedByMe() {
                    return goodMarkedByMe;
                }

                public void setGoodMarkedByMe(boolean goodMarkedByMe) {
                    this.goodMarkedByMe = goodMarkedByMe;
                }

                public boolean isBadMarkedByMe() {
                    return badMarkedByMe;
                }

                public void setBadMarkedByMe(boolean badMarkedByMe) {
                    this.badMarkedByMe = badMarkedByMe;
                }

                /**
                 * The field is already named isRoot, so the getter gains a second is prefix and
                 * becomes isIsRoot, paired with setIsRoot.
                 */
                public boolean isIsRoot() {
                    return isRoot;
                }

                public void setIsRoot(boolean isRoot) {
                    this.isRoot = isRoot;
                }

                public int getGoodCount() {
                    return goodCount;
                }

                /**
                 * Changing the count leaves goodMarkedByMe untouched, so a caller toggling a mark
                 * must update both.
                 */
                public void setGoodCount(int goodCount) {
                    this.goodCount = goodCount;
                }

                public int getBadCount() {
                    return badCount;
                }

                public void setBadCount(int badCount) {
                    this.badCount = badCount;
                }

                public int getReplyCount() {
                    return replyCount;
                }

                public void setReplyCount(int replyCount) {
                    this.replyCount = replyCount;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getCreated_at_display() {
                    return created_at_display;
                }

                public void setCreated_at_display(String created_at_display) {
                    this.created_at_display = created_at_display;
                }

                public String getUpdate_at_display() {
                    return update_at_display;
                }

                public void setUpdate_at_display(String update_at_display) {
                    this.update_at_display = update_at_display;
                }
            }
        }
    }
}

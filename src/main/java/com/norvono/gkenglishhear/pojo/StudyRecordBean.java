/*
 * Holds one page of study records: the query bean wraps pageInfo and a list of edges, and each
 * edge wraps one record node. The only paging signal carried here is hasNextPage; there is no
 * cursor, page number or total count. Each record keeps its id, two titles, the submit time as an
 * unparsed string and an overall score as a double.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * exerciseQueryRecord(pageSize, pageIndex)：学习记录分页，edges 为记录，pageInfo 说明是否还有下一页
 */
public class StudyRecordBean {
    private ExerciseQueryRecordBean exerciseQueryRecord;

    public ExerciseQueryRecordBean getExerciseQueryRecord() {
        return exerciseQueryRecord;
    }

    public void setExerciseQueryRecord(ExerciseQueryRecordBean exerciseQueryRecord) {
        this.exerciseQueryRecord = exerciseQueryRecord;
    }

    public static class ExerciseQueryRecordBean {
        private PageInfoBean pageInfo;
        /**
         * Null if the key is absent, and empty on a page with no records.
         */
        private List<EdgesBean> edges;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public List<EdgesBean> getEdges() {
            return edges;
        }

        public void setEdges(List<EdgesBean> edges) {
            this.edges = edges;
        }

        public static class PageInfoBean {
            /**
             * Defaults to false when the key is missing, which reads the same as being on the last
             * page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }
        }

        public static class EdgesBean {
            private NodeBean node;

            public NodeBean getNode() {
                return node;
            }

            public void setNode(NodeBean node) {
                this.node = node;
            }

            public static class NodeBean {
                private String id;
                private String title;
                private String miniTitle;
                /**
                 * Kept as the server's raw text; nothing here parses or formats it.
                 */
                private String submitTime;
                /**
                 * A missing key leaves 0.0, which can't be told apart from a real score of zero.
                 */
                private double overall;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getMiniTitle() {
                    return miniTitle;
                }

                public void setMiniTitle(String miniTitle) {
                    this.miniTitle = miniTitle;
                }

                public String getSubmitTime() {
                    return submitTime;
                }

                public void setSubmitTime(String submitTime) {
                    this.submitTime = submitTime;
                }

                public double getOverall() {
                    return overall;
                }

                public void setOverall(double overall) {
                    this.overall = overall;
                }
            }
        }
    }
}

/*
 * Carries one page of mock test papers under a single wrapper field, whose inner object pairs the
 * page's entries with an overall count. Each entry holds a paper id, a display name and a tag, all
 * kept as strings with no parsing.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * my_queryTestPaper(start, region, grade, type)：模考试卷列表（分页），total 为总数
 */
public class EngMockBean {
    private MyQueryTestPaperBean my_queryTestPaper;

    public MyQueryTestPaperBean getMy_queryTestPaper() {
        return my_queryTestPaper;
    }

    public void setMy_queryTestPaper(MyQueryTestPaperBean my_queryTestPaper) {
        this.my_queryTestPaper = my_queryTestPaper;
    }

    public static class MyQueryTestPaperBean {
        /**
         * Counts every matching paper, not just this page, so it can be larger than data.size();
         * with start at 0, total 45 and 10 entries in data leaves 35 papers for later pages.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String paper_id;
            private String aname;
            private String tag;

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}

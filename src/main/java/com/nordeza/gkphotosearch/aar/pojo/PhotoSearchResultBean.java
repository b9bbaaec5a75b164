/*
 * Single photo-search result combining the raw search details, question HTML, knowledge points,
 * subject, links to neighbouring searches and wrong-book state. Most nested types are non-static
 * inner classes, so creating them needs an enclosing instance. Knowledges is static and can stand
 * alone, which lets GkPointBean pair it with a recommendation entry.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照搜题返回结果顶bean
 */
public class PhotoSearchResultBean implements Serializable {
    /**
     * from, preSearchID, nextSearchID and gkSubjectName start as empty strings, and totalCount,
     * currentIndex and gkSubjectId start at 0. All other reference fields start null.
     */
    public String from = "";
    public String err;
    public Result result;
    public String imgUrl;

    public String searchID;
    public String preSearchID = "";
    public String nextSearchID = "";
    public int totalCount = 0;
    public int currentIndex = 0;
    public List<Knowledges> knowledges;
    public String quesHtml;
    public HtmlListBean htmlList;

    public int gkSubjectId = 0;
    public String gkSubjectName = "";

    public boolean hasJoinWrong;
    public int wrongId;
    public int isKnow;
    /**
     * Keeps the three HTML parts apart: ques, jiexi and answer.
     */
    public class HtmlListBean implements Serializable{
        private String ques;
        private String jiexi;
        private String answer;

        public String getQues() {
            return ques;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public String getJiexi() {
            return jiexi;
        }

        public void setJiexi(String jiexi) {
            this.jiexi = jiexi;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    public class Result implements Serializable {
        public Search_result search_result;

        /**
         * Here is_figured_out and recognized_tag are ints rather than booleans, and unified_label
         * groups the subject, difficulty, knowledge points and abilities.
         */
        public class Search_result implements Serializable {
            public int cost_time;
            public String answer_html_content;
            public String image_search_id;
            public int is_figured_out;
            public String knowledge_point;
            public int recognized_tag;
            public String subject;
            public String quesHtml;
            public Unified_label unified_label;
            
            public class Unified_label implements Serializable {
                public Subject subject;
                public Difficulty difficulty;
                /**
                 * Knowledge_point and Ability declare no fields, so entries in these lists hold no
                 * data of their own.
                 */
                public List<Knowledge_point> knowledge_point;
                public List<Ability> ability;

                /**
                 * 题目科目
                 */
                public class Subject implements Serializable {
                    public String name;
                    public int id;
                }

                /**
                 * 题目难度
                 */
                public class Difficulty implements Serializable {
                    public String name;
                    public int id;
                }

                /**
                 * 知识点
                 */
                public class Knowledge_point implements Serializable {
                }

                /**
                 * 拍搜题能力
                 */
                public class Ability implements Serializable {
                }
            }
        }
    }

    /**
     * Both constructors leave jyThird null and subjectId 0. The three-argument one sets only name,
     * id and referenceKey.
     */
    public static class Knowledges implements Serializable {
        public String name;
        public String id;
        public String referenceKey;
        /**
         * 三级知识点名称
         */
        public String jyThird;
        /**
         * 三级知识点科目id
         */
        public int subjectId;

        public Knowledges() {
        }

        public Knowledges(String name, String id, String referenceKey) {
            this.name = name;
            this.id = id;
            this.referenceKey = referenceKey;
        }
    }
}

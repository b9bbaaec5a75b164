/*
 * Serializable reply of a photo search: every field is public and has no setter, so a parser fills
 * it by reflection. Because every nested class also implements Serializable, the whole reply can
 * travel as one serialized object.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a question search by photo returns for the wrong-question upload: the similar questions
 * (htmlLists, or the single htmlList), their knowledge points and the search's id and source.
 */
public class SearchQuesBean implements Serializable {
    /**
     * Null when the search succeeded, going by its name and type alone.
     */
    public String err;
    public Result result;
    public HtmlListBean htmlList;
    /**
     * Has no getter, so it is read as the public field; it is kept separate from the single
     * htmlList.
     */
    public List<HtmlListBean> htmlLists;
    public List<KnowledgesBean> knowledges;

    public String getErr() {
        return err;
    }

    public Result getResult() {
        return result;
    }

    public HtmlListBean getHtmlList() {
        return htmlList;
    }

    public List<KnowledgesBean> getKnowledges() {
        return knowledges;
    }

    public static class Result implements Serializable {
        public SearchResult search_result;

        public SearchResult getSearch_result() {
            return search_result;
        }
    }

    public static class SearchResult implements Serializable {
        public String from;
        /**
         * Stays 0 when the reply lacks it, since it is a primitive long.
         */
        public long image_search_id;

        public long getImage_search_id() {
            return image_search_id;
        }
    }

    public static class HtmlListBean implements Serializable {
        public String ques;
        public String jiexi;
        public String answer;

        public String getQues() {
            return ques;
        }

        public String getJiexi() {
            return jiexi;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class KnowledgesBean implements Serializable {
        public String id;
        public String name;
        public String referenceKey;

        /**
         * The no-argument constructor lets a parser build the bean before setting its fields.
         */
        public KnowledgesBean() {
        }

        public KnowledgesBean(String id, String name, String referenceKey) {
            this.id = id;
            this.name = name;
            this.referenceKey = referenceKey;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReferenceKey() {
            return referenceKey;
        }
    }
}

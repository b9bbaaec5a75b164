/*
 * Same body shape as KouyuMainRequestResultBean and differs only in the element type of the
 * results list, so here the compiler checks what is put into that list.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * GraphQL 请求体：operationName、query、variables
 */
public class KouyuMainRequestSentenceResultBean {
    private String operationName;
    private String query;
    private VariablesBean variables;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public void setVariables(VariablesBean variables) {
        this.variables = variables;
    }

    /**
     * An unset lessons_id stays null and an unset evaluatingType reads as 0, and nothing here
     * checks either one before the body is used.
     */
    public static class VariablesBean {
        private String lessons_id;
        private int evaluatingType;
        /**
         * Accepts only EngResultSentenceBean elements at compile time, unlike the List<Object> in
         * KouyuMainRequestResultBean.
         */
        private List<EngResultSentenceBean> evaluatingResult;

        public String getLessons_id() {
            return lessons_id;
        }

        public void setLessons_id(String lessons_id) {
            this.lessons_id = lessons_id;
        }

        public int getEvaluatingType() {
            return evaluatingType;
        }

        public void setEvaluatingType(int evaluatingType) {
            this.evaluatingType = evaluatingType;
        }

        public List<EngResultSentenceBean> getEvaluatingResult() {
            return evaluatingResult;
        }

        public void setEvaluatingResult(List<EngResultSentenceBean> evaluatingResult) {
            this.evaluatingResult = evaluatingResult;
        }
    }
}

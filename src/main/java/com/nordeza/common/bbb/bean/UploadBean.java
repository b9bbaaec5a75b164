/*
 * The outer object carries the query text and a VariablesBean. Page type, page id and size type
 * are sent as strings, and the stroke goes as an untyped coordinate list. There are no getters, so
 * the values can be read back only by reflection, as a JSON serializer does.
 */
package com.nordeza.common.bbb.bean;

import java.util.List;

/**
 * GraphQL body of my_uploadAiPenPaperHwr: one stroke of one page.
 */
public class UploadBean {
    private String query;
    private VariablesBean variables;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setVariables(VariablesBean variables) {
        this.variables = variables;
    }

    public static class VariablesBean {
        private String pageType;
        private String pageID;
        private String sizeType;
        private List<Object> coordinate;

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setPageID(String pageID) {
            this.pageID = pageID;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public void setCoordinate(List<Object> coordinate) {
            this.coordinate = coordinate;
        }
    }
}

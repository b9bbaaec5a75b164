/*
 * Holds a response with a numeric status, a message and a data object. In that object, each entry
 * of the filters list has a typeName and a children list of id and name string pairs, giving two
 * levels of grouping. No setter or constructor writes any field, so the values stay null or 0
 * unless something outside this class, such as reflection, fills them.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FMSpecialBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FiltersBean> filters;

        public List<FiltersBean> getFilters() {
            return filters;
        }

        public static class FiltersBean {

            private String typeName;
            private List<ChildrenBean> children;

            public String getTypeName() {
                return typeName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}

/*
 * Builds a filter tree: the top node has id, name, an isSelected string and a list of ChildBean
 * nodes, and each ChildBean lists further ChildBean nodes. Only the top level carries isSelected.
 */
package com.cytaren.base.entity;

import java.util.List;

public class SubjectScreenListBean {

    private String id;
    private String name;
    private String isSelected;
    private List<ChildBean> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {

        private String id;
        private String name;
        /**
         * Self-referencing list: a walk over the tree ends where child is null or empty, and
         * nothing here bounds the depth.
         */
        private List<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }
    }
}

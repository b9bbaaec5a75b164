/*
 * The outer class holds nothing; only its nested DataBean carries a title_pic.
 */
package com.cytaren.base.entity;

public class InteresTingCouseBean {

    public static class DataBean {

        private String title_pic;

        public String getTitle_pic() {
            return title_pic;
        }
    }
}

/*
 * Menu list response: menus holds MenusBean entries, each a needLogin int and url, title and icon
 * strings. Getters only; a missing list is null.
 */
package com.cytaren.base.entity;

import java.util.List;

public class SystemFinderBean {

    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {

        /**
         * Kept as an int, not a boolean; a missing value reads as 0.
         */
        private int needLogin;
        private String url;
        private String title;
        private String icon;

        public int getNeedLogin() {
            return needLogin;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}

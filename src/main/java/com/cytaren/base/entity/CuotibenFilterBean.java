/*
 * Nests filter groups three levels down: data holds filterOptions, each a named group with
 * options, and each option has a name and an id.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CuotibenFilterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FilterOptionsBean> filterOptions;

        public List<FilterOptionsBean> getFilterOptions() {
            return filterOptions;
        }

        public static class FilterOptionsBean {

            private String name;
            private List<OptionsBean> options;

            public String getName() {
                return name;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean {

                private String name;
                /**
                 * id is typed Object, so it can hold any type, a number or a string alike. Callers
                 * must check its type before casting.
                 */
                private Object id;

                public String getName() {
                    return name;
                }

                public Object getId() {
                    return id;
                }
            }
        }
    }
}

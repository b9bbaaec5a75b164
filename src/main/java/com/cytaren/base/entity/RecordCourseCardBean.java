/*
 * Same paging shape as RecordCourseAllBean without the hint message: cards wraps current_page,
 * last_page and a list of DataBean rows, each holding five strings. Getters only, so a null check
 * applies at each level.
 */
package com.cytaren.base.entity;

import java.util.List;

public class RecordCourseCardBean {

    private CardsBean cards;

    public CardsBean getCards() {
        return cards;
    }

    public static class CardsBean {

        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String type;
            private String name;
            private String pic;
            /**
             * day and expiration_time are both Strings; no code here parses or compares them, and
             * either is null when absent.
             */
            private String day;
            private String expiration_time;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getDay() {
                return day;
            }

            public String getExpiration_time() {
                return expiration_time;
            }
        }
    }
}

/*
 * Holds one nested MyZuoWenOcrResultBean, which in turn carries three strings: piGaiID, piGaiTitle
 * and piGaiBody. Every field is reached through a plain getter and setter with no checks, so each
 * stays null until it is set.
 */
package com.nordeza.bijiben.bean.zuowen;

public class OcrResult {

    private MyZuoWenOcrResultBean my_zuoWenOcrResult;

    public MyZuoWenOcrResultBean getMy_zuoWenOcrResult() {
        return my_zuoWenOcrResult;
    }

    public void setMy_zuoWenOcrResult(MyZuoWenOcrResultBean my_zuoWenOcrResult) {
        this.my_zuoWenOcrResult = my_zuoWenOcrResult;
    }

    /**
     * Static nested, so it can be built and filled on its own and then handed to
     * setMy_zuoWenOcrResult.
     */
    public static class MyZuoWenOcrResultBean {
        private String piGaiID;
        private String piGaiTitle;
        private String piGaiBody;

        public String getPiGaiID() {
            return piGaiID;
        }

        public void setPiGaiID(String piGaiID) {
            this.piGaiID = piGaiID;
        }

        public String getPiGaiTitle() {
            return piGaiTitle;
        }

        public void setPiGaiTitle(String piGaiTitle) {
            this.piGaiTitle = piGaiTitle;
        }

        public String getPiGaiBody() {
            return piGaiBody;
        }

        public void setPiGaiBody(String piGaiBody) {
            this.piGaiBody = piGaiBody;
        }
    }
}

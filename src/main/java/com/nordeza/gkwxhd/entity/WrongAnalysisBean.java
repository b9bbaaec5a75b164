package com.nordeza.gkwxhd.entity;

/**
 * The answer service's reply for a wrong question (ques/getAnswer): code 1 is success, data.method the analysis,
 * tikuUrl the question bank's page.
 */
public class WrongAnalysisBean {
    private int code;
    private String msg;
    private Data data;
    private String tikuUrl;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public String getTikuUrl() {
        return tikuUrl;
    }

    public static class Data {
        private String method;

        public String getMethod() {
            return method;
        }
    }
}

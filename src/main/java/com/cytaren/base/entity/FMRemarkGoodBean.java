/*
 * Pairs a result that holds only the goodMarkedByMe flag with an ErrBean that holds a message.
 * Each nested class is separate from the same-named ones in other beans.
 */
package com.cytaren.base.entity;

public class FMRemarkGoodBean {

    private ResultBean result;
    private ErrBean err;

    public ResultBean getResult() {
        return result;
    }

    public ErrBean getErr() {
        return err;
    }

    public static class ResultBean {

        private boolean goodMarkedByMe;

        public boolean isGoodMarkedByMe() {
            return goodMarkedByMe;
        }
    }

    public static class ErrBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}

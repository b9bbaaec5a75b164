/*
 * Holds an untyped Object result beside an ErrBean with one message, and either may be null.
 */
package com.cytaren.base.entity;

public class DeleteCommentBean {

    private Object result;
    private ErrBean err;

    public Object getResult() {
        return result;
    }

    public ErrBean getErr() {
        return err;
    }

    public static class ErrBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}

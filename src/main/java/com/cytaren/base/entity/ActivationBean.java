/*
 * Wraps one result that holds a validation flag and an address. Both are read through getters
 * only, and no code here assigns any field.
 */
package com.cytaren.base.entity;

public class ActivationBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean needValidate;
        private String validateUrl;

        public boolean isNeedValidate() {
            return needValidate;
        }

        public String getValidateUrl() {
            return validateUrl;
        }
    }
}

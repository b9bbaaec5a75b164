/*
 * Wraps one AuthInfoBean of five strings: status, prompt, idCard, eduCert and teacherCert. Both
 * classes expose getters only, so nothing here changes a field.
 */
package com.cytaren.base.entity;

public class CertificationBean {

    private AuthInfoBean authInfo;

    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    public static class AuthInfoBean {

        /**
         * Status is kept as a string, not a number, so callers compare it as text.
         */
        private String status;
        private String prompt;
        private String idCard;
        private String eduCert;
        private String teacherCert;

        public String getStatus() {
            return status;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getEduCert() {
            return eduCert;
        }

        public String getTeacherCert() {
            return teacherCert;
        }
    }
}

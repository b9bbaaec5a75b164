/*
 * Carries the NLP request options, assembled through the nested Builder and read back through
 * getters. Each Builder setter stores its argument and returns the same Builder for chaining.
 * build hands the Builder to the private constructor, which copies all eight fields. No field is
 * checked, so any getter returns null when its setter was never called. Maps and the list are held
 * by reference, not copied.
 */
package com.brabevio.server.config;

import java.util.List;
import java.util.Map;

public class NlpRequestConfig {
    private AppStateBean appStateBean;

    private Map<String, Object> binaryDetail;

    private Map<String, Object> clientInfo;

    private List<Integer> codes;

    private Map<String, Object> contentMessage;

    private Map<String, Object> location;

    /**
     * Two-level map passed through unchanged; neither level is copied or validated here.
     */
    private Map<String, Map<String, Object>> robotSkills;

    private Map<String, Object> userInfo;

    public AppStateBean getAppStateBean() {
        return appStateBean;
    }

    public Map<String, Object> getBinaryDetail() {
        return binaryDetail;
    }

    public Map<String, Object> getClientInfo() {
        return clientInfo;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public Map<String, Object> getContentMessage() {
        return contentMessage;
    }

    public Map<String, Object> getLocation() {
        return location;
    }

    public Map<String, Map<String, Object>> getRobotSkills() {
        return robotSkills;
    }

    public Map<String, Object> getUserInfo() {
        return userInfo;
    }

    /**
     * Copies references only, so a map or list the caller edits after build is seen through the
     * getters of the built config.
     */
    private NlpRequestConfig(Builder builder) {
        this.appStateBean = builder.appStateBean;
        this.codes = builder.codes;
        this.robotSkills = builder.robotSkills;
        this.clientInfo = builder.clientInfo;
        this.userInfo = builder.userInfo;
        this.location = builder.location;
        this.contentMessage = builder.contentMessage;
        this.binaryDetail = builder.binaryDetail;
    }

    public static class Builder {
        private AppStateBean appStateBean;

        private Map<String, Object> binaryDetail;

        private Map<String, Object> clientInfo;

        private List<Integer> codes;

        private Map<String, Object> contentMessage;

        private Map<String, Object> location;

        private Map<String, Map<String, Object>> robotSkills;

        private Map<String, Object> userInfo;

        public Builder appStateBean(AppStateBean appStateBean) {
            this.appStateBean = appStateBean;
            return this;
        }

        public Builder binaryDetail(Map<String, Object> binaryDetail) {
            this.binaryDetail = binaryDetail;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new config that shares the Builder's
         * current maps and list, and no field is required.
         */
        public NlpRequestConfig build() {
            return new NlpRequestConfig(this);
        }

        public Builder clientInfo(Map<String, Object> clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        /**
         * Takes null or an empty list as given; getNlpRequest in RequestConfigUtil is what skips
         * empty code lists before they get here.
         */
        public Builder codes(List<Integer> codes) {
            this.codes = codes;
            return this;
        }

        public Builder contentMessage(Map<String, Object> contentMessage) {
            this.contentMessage = contentMessage;
            return this;
        }

        public Builder location(Map<String, Object> location) {
            this.location = location;
            return this;
        }

        public Builder robotSkills(Map<String, Map<String, Object>> robotSkills) {
            this.robotSkills = robotSkills;
            return this;
        }

        public Builder userInfo(Map<String, Object> userInfo) {
            this.userInfo = userInfo;
            return this;
        }
    }
}

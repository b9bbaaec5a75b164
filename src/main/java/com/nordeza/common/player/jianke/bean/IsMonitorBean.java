/*
 * Data holder for a reply made of an error value and a result. The result holds a failure message
 * and a partner record, and each level of nesting is a static nested class reached through getters
 * and setters.
 */
package com.nordeza.common.player.jianke.bean;

public class IsMonitorBean {

    /**
     * Typed as Object, so any value can be stored; callers must check the runtime type before
     * using it.
     */
    private Object err;
    /**
     * Null until set; the partner data is reached through it.
     */
    private ResultBean result;

    public Object getErr() {
        return err;
    }

    public void setErr(Object err) {
        this.err = err;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the outcome part of the reply: a failure message of unfixed type plus one partner
     * record.
     */
    public static class ResultBean {

        /**
         * Object like err, so its runtime type is not fixed here.
         */
        private Object failMessage;
        /**
         * Null unless set, so getPartner() callers must handle a missing partner.
         */
        private PartnerBean partner;

        public PartnerBean getPartner() {
            return partner;
        }

        public void setPartner(PartnerBean partner) {
            this.partner = partner;
        }

        public Object getFailMessage() {
            return failMessage;
        }

        public void setFailMessage(Object failMessage) {
            this.failMessage = failMessage;
        }

        /**
         * Flat record of one partner. Its int fields read 0 when never set, and its String and
         * Object fields read null.
         */
        public static class PartnerBean {

            private int id;
            private String name;
            private String ename;
            /**
             * Kept as a single String; nothing here parses it.
             */
            private String settings;
            /**
             * logo, subdomain and deleted_at are Object, so they accept any value, including null.
             */
            private Object logo;
            private Object subdomain;
            private int orgType;
            private int aimodel;
            private int useJiamengSelfLogo;
            /**
             * Snake_case names such as has_point and created_at are kept as written, and their
             * accessors repeat the underscore.
             */
            private int has_point;
            private int released;
            /**
             * Stored as raw text; no date parsing happens in this class.
             */
            private String created_at;
            private Object deleted_at;
            private int has_jianke;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEname() {
                return ename;
            }

            public void setEname(String ename) {
                this.ename = ename;
            }

            public String getSettings() {
                return settings;
            }

            public void setSettings(String settings) {
                this.settings = settings;
            }

            public int getReleased() {
                return released;
            }

            public void setReleased(int released) {
                this.released = released;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public Object getSubdomain() {
                return subdomain;
            }

            public void setSubdomain(Object subdomain) {
                this.subdomain = subdomain;
            }

            public int getOrgType() {
                return orgType;
            }

            public void setOrgType(int orgType) {
                this.orgType = orgType;
            }

            public int getAimodel() {
                return aimodel;
            }

            public void setAimodel(int aimodel) {
                this.aimodel = aimodel;
            }

            public int getUseJiamengSelfLogo() {
                return useJiamengSelfLogo;
            }

            public void setUseJiamengSelfLogo(int useJiamengSelfLogo) {
                this.useJiamengSelfLogo = useJiamengSelfLogo;
            }

            public int getHas_point() {
                return has_point;
            }

            public void setHas_point(int has_point) {
                this.has_point = has_point;
            }

            public int getHas_jianke() {
                return has_jianke;
            }

            public void setHas_jianke(int has_jianke) {
                this.has_jianke = has_jianke;
            }
        }
    }
}

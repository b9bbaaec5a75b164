/*
 * Mutable bean describing an app-update check. It holds an isUpdate code and one AndroidBean with
 * the update's details: message, package size and time, force flags, download URL and version
 * strings. Fields are private and reached through getters and setters. AndroidBean is a static
 * nested class, so it has no hidden reference to the outer bean.
 */
package com.cytaren.base.entity;

import java.util.List;

public class AppNewVersionBean {

    /**
     * An int code rather than a boolean; this class gives no meaning to any particular value.
     */
    private int isUpdate;
    private AndroidBean updateData;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public AndroidBean getUpdateData() {
        return updateData;
    }

    public void setUpdateData(AndroidBean updateData) {
        this.updateData = updateData;
    }

    public static class AndroidBean {
        /**
         * A list of version strings next to the separate isForce int and isAll string; nothing
         * here decides between them.
         */
        private List<String> forceVersions;
        private String message;
        private String packageSize;
        private String packageUpdatedTime;
        private String isAll;
        private int isForce;
        private String downloadUrl;
        /**
         * Both version fields are strings, so any numeric comparison needs parsing by the caller.
         */
        private String versionCode;
        private String versionName;

        public List<String> getForceVersions() {
            return forceVersions;
        }

        public void setForceVersions(List<String> forceVersions) {
            this.forceVersions = forceVersions;
        }

        public String getVersionCode() {
            return versionCode;
        }

        /**
         * setVersionVode is the only setter that writes versionCode, so any code looking up a
         * setter by the name setVersionCode will not find one.
         */
        public void setVersionVode(String versionVode) {
            this.versionCode = versionVode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getIsAll() {
            return isAll;
        }

        public void setIsAll(String isAll) {
            this.isAll = isAll;
        }

        public String getPackageSize() {
            return packageSize;
        }

        public void setPackageSize(String packageSize) {
            this.packageSize = packageSize;
        }

        public String getPackageUpdatedTime() {
            return packageUpdatedTime;
        }

        public void setPackageUpdatedTime(String packageUpdatedTime) {
            this.packageUpdatedTime = packageUpdatedTime;
        }


        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

    }
}

/*
 * Lists devices, each with a device name, phone model, last login time and system version, all
 * kept as strings.
 */
package com.cytaren.base.entity;

import java.util.List;

public class EquipmentBean {

    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class DevicesBean {

        private String dev_name;
        private String phone_model;
        /**
         * last_login_time is text, not a date, so ordering devices by it needs parsing first.
         */
        private String last_login_time;
        private String system_version;

        public String getDev_name() {
            return dev_name;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getSystem_version() {
            return system_version;
        }
    }
}

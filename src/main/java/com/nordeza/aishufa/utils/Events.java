/*
 * Subscribers are chosen by event class, so each empty class signals by its type alone. The other
 * classes carry public fields that their constructors fill.
 */
package com.nordeza.aishufa.utils;

/**
 * 书法模块的 EventBus 事件
 */
public class Events {

    /** 关闭正在播放的视频 */
    public static class ClosePlay {
    }

    /** 今日练字超量，msg 为服务端的提示 */
    public static class StudyOverweight {
        public String msg;

        public StudyOverweight(String msg) {
            this.msg = msg;
        }
    }

    /** 智能笔首次连接 */
    public static class FirstConnect {
        public String address;
        public String name;

        /**
         * Takes address first and name second, while GetVideoUrl takes name first. Both are
         * Strings, so swapped arguments still compile.
         */
        public FirstConnect(String address, String name) {
            this.address = address;
            this.name = name;
        }
    }

    /** 智能笔正在连接 */
    public static class DeviceConnecting {
    }

    /** 收到笔的点 */
    public static class ReceiveDot {
    }

    /** 点落在田字格外：显示空白提示 */
    public static class TipsEmpty {
    }

    /** 点开始书写：隐藏空白提示 */
    public static class TipsEmpty1 {
    }

    /**
     * Carries no fields, so the class itself is the whole message.
     */
    public static class RangeBean {
    }

    /** 要播放的视频 */
    public static class GetVideoUrl {
        public String name;
        public String address;

        /**
         * Takes name first and address second, which is the reverse of FirstConnect.
         */
        public GetVideoUrl(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    public static class MainV2BlueOFF {
    }

    /** 关闭一字一练选字页 */
    public static class OneClose {
    }

    /** 笔的电量 */
    public static class ReceiveDeviceBattery {
        public int battery;

        public ReceiveDeviceBattery(int battery) {
            this.battery = battery;
        }
    }

    /** 错误提示；message 为空时关闭错误弹窗 */
    public static class ReceiveError {
        public String message;

        public ReceiveError(String message) {
            this.message = message;
        }
    }

    /** 账号被登出 */
    public static class UserLogout {
    }

    public static class JumpDeviceList {
    }

    /** 笔报告的固件版本 */
    public static class BBBOTA {
        public String version;

        public BBBOTA(String version) {
            this.version = version;
        }
    }
}

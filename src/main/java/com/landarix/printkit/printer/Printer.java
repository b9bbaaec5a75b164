/*
 * Base for every printer driver. It maps Bluetooth device names to model strings, and setModel
 * turns a model into a PrinterSpec plus capability flags on printerInfo. The spec drives
 * conversion between the length_mm and length_dot values, so setModel must run before those
 * helpers, as QuinApi does right after creating a printer. Connection state is the connected flag
 * read by isConnected. Serial-number and battery requests are kept in public callback fields when
 * they cannot be answered at once, while subclasses supply connect, disconnect, printing and
 * settings.
 */
package com.landarix.printkit.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.landarix.printkit.QuinApi;

import java.io.File;

/**
 * 打印机接口类，所有的打印机都应该实现这个类中的接口
 */
public abstract class Printer {
    public static final String MODEL_M02 = "M02";
    public static final String MODEL_M02S = "M02S";
    public static final String MODEL_M02H = "M02H";
    public static final String MODEL_Y02S = "Y02S";
    public static final String MODEL_P1000 = "P1000";
    public static final String MODEL_KPQ1 = "KP-Q1";
    public static final String MODEL_M02D = "M02D";
    public static final String MODEL_M03 = "M03";
    public static final String MODEL_M02X = "M02X";
    public static final String MODEL_MR2 = "MR2";
    public static final String MODEL_M02A = "M02A";
    public static final String MODEL_M02PRO = "M02 Pro";
    public static final String MODEL_M08 = "M08/MR8";
    public static final String MODEL_M03A = "M03A";
    public static final String MODEL_M03S = "M03S";
    public static final String MODEL_M03AS = "M03AS";
    public static final String MODEL_M04S = "M04S";
    public static final String MODEL_M04AS = "M04AS";
    public static final String MODEL_Y04S = "Y04S";
    public static final String MODEL_M02F = "M02F";
    public static final String MODEL_P831 = "P831";
    public static final String MODEL_T02 = "T02";
    public static final String MODEL_M08F = "M08F";
    public static final String MODEL_S821 = "S821";
    public static final String MODEL_S821K = "S821K";
    public static final String MODEL_S821X = "S821X";
    public static final String MODEL_GK07 = "GK07";
    public static final int UPDATE_RESULT_COMPLETE = 0;
    public static final int UPDATE_RESULT_DATA_ERROR = 1;
    public static final int UPDATE_REUSLT_MODEL_ERROR = 2;

    /**
     * An exact name returns itself, or an alias: "Mr.in" gives M02 and "P1000C" gives P1000. Any
     * other name containing "M08" becomes MODEL_M08, including "M08/MR8" itself, which has no
     * exact case. Exact matches are tried first, so "M08F" stays M08F. Null or unrecognised names
     * return null, and QuinApi trims names before calling this.
     */
    public static String getPrinterModel(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "Mr.in":
            case "Mr.in_M02":
                return MODEL_M02;
            case MODEL_M02A:
            case MODEL_M02S:
            case MODEL_M02H:
            case MODEL_Y02S:
            case MODEL_KPQ1:
            case MODEL_M02D:
            case MODEL_M03:
            case MODEL_M02X:
            case MODEL_MR2:
            case MODEL_M02PRO:
            case MODEL_M03A:
            case MODEL_M03S:
            case MODEL_M03AS:
            case MODEL_M04S:
            case MODEL_M04AS:
            case MODEL_Y04S:
            case MODEL_M02F:
            case MODEL_T02:
            case MODEL_P1000:
            case MODEL_M08F:
            case MODEL_S821:
            case MODEL_S821K:
            case MODEL_S821X:
            case MODEL_GK07:
            case MODEL_P831:
                return name;
            case "P1000C":
                return MODEL_P1000;
            default:
                if (name.contains("M08")) {
                    return MODEL_M08;
                }
                return null;
        }
    }

    /**
     * Stored by setStateChangeListener; this class never calls it itself.
     */
    public StateChangeListener stateChangeListener;

    /**
     * May be null; setModel and getLastSn check for that before using it.
     */
    public PrinterInfo printerInfo;
    public PrinterSpec printerSpec;
    /**
     * isConnected reads only this flag, and nothing in this class sets it.
     */
    public boolean connected;
    /**
     * Holds a getLastSn callback that is waiting because the connected printer had no serial
     * number yet. This class does not call it later.
     */
    public SnCallback snCallback;
    public BatteryCallback batteryCallback;

    public abstract void connect(String name, String address, ConnectStateChangeListener listener);

    public abstract void disconnect();

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * When connected, this calls back at once with printerInfo's serial number. If that number is
     * empty it stores cb in snCallback, and if printerInfo is null it does nothing and cb is never
     * called. When not connected, it answers from the "LastSn" entry of the "Printer" shared
     * preferences, giving an empty string if none is stored. It needs QuinApi.init to have run.
     */
    public void getLastSn(SnCallback cb) {
        if (isConnected()) {
            if (printerInfo == null) {
                return;
            } else {
                String sn = printerInfo.getSn();
                if (TextUtils.isEmpty(sn)) {
                    snCallback = cb;
                } else {
                    cb.onGetSn(printerInfo.getSn());
                }
            }
        } else {
            SharedPreferences preferences = QuinApi.getContext().getSharedPreferences("Printer", Context.MODE_PRIVATE);
            String sn = preferences.getString("LastSn", "");
            cb.onGetSn(sn);
        }
    }

    public void clearBatteryCallback() {
        batteryCallback = null;
    }

    /**
     * Only stores cb. This class never calls it, and clearBatteryCallback drops it.
     */
    public void getBattery(BatteryCallback cb) {
        batteryCallback = cb;
    }

    public abstract void setPoweroffTime(int time);

    /**
     * Rounds to the nearest dot and caps the result at the spec's width in dots, with no lower
     * bound. With dotWidth 0.125, 10 gives 80 dots and 10.06 gives 80.48, which rounds to 80. It
     * throws if setModel has not yet set printerSpec.
     */
    public int getPrintLength_dot(float length_mm) {
        int count = Math.round(length_mm / printerSpec.dotWidth);
        return count > printerSpec.getWidth_dot() ? printerSpec.getWidth_dot() : count;
    }

    /**
     * The inverse, with no rounding or capping: 80 dots at 0.125 gives 10.0.
     */
    public float getPrintLength_mm(int length_dot) {
        return length_dot * printerSpec.dotWidth;
    }

    /**
     * Returns 0 in this class for any task.
     */
    public float getPrintLength_mm(Task task) {
        return 0;
    }

    /**
     * Every call builds a new PrinterSpec, and unlisted models such as M02 or T02 fall to the
     * default case. Flags are set only on a printerInfo that already exists when this runs, so one
     * created later does not get them. M04S and the S821 models get both the print-callback and
     * compress flags. MODEL_M08 gets no flags, and the M02S group sets blockSize to 1024 instead.
     */
    public void setModel(String model) {
        switch (model) {
            case MODEL_M02PRO:
            case MODEL_M02S:
            case MODEL_M02H:
            case MODEL_Y02S:
                printerSpec = new PrinterSpec(model, 0.0847f, 48, 576, 300);
                if (printerInfo != null) {
                    printerInfo.blockSize = 1024;
                }
                break;
            case MODEL_P1000:
                printerSpec = new PrinterSpec(model, 0.141f, 9, 64, 180);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            case MODEL_Y04S:
            case MODEL_M04AS:
                printerSpec = new PrinterSpec(model, 0.0847f, 108, 1280, 300);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            case MODEL_M04S:
                printerSpec = new PrinterSpec(model, 0.0847f, 108, 1280, 300);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                    printerInfo.setIsSupportCompress(true);
                }
                break;
            case MODEL_M03:
            case MODEL_M03A:
                printerSpec = new PrinterSpec(model, 0.125f, 72, 576, 203);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            case MODEL_M03S:
            case MODEL_M03AS:
                printerSpec = new PrinterSpec(model, 0.0846f, 72, 864, 300);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            case MODEL_M08:
                printerSpec = new PrinterSpec(model, 0.125f, 190, 1520, 203);
                break;
            case MODEL_M08F:
                printerSpec = new PrinterSpec(model, 0.125f, 190, 1520, 203);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            case MODEL_S821:
            case MODEL_S821K:
            case MODEL_S821X:
                printerSpec = new PrinterSpec(model, 0.125f, 190, 1520, 203);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                    printerInfo.setIsSupportCompress(true);
                }
                break;
            case MODEL_P831:
                printerSpec = new PrinterSpec(model, 0.0847f, 190, 2243, 300);
                if (printerInfo != null) {
                    printerInfo.setIsSupportPrintCallback(true);
                }
                break;
            default:
                printerSpec = new PrinterSpec(model, 0.125f, 48, 384, 203);
                break;
        }
    }

    public abstract void space(float length_mm);

    public void cancelUpdate() {

    }

    /**
     * Does nothing in this class and never calls the listener, so no UPDATE_RESULT value is
     * reported.
     */
    public void update(File updateFile, UpdateListener listener) {

    }

    public PrinterSpec getPrinterSpec() {
        return printerSpec;
    }

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public abstract void setConcentration(int gear);

    public abstract void setPaperType(int gear);

    public abstract void print(Task task);

    public interface ConnectStateChangeListener {
        public void onConnected();

        public void onDisconnected();

        public void onConnectFailed();
    }

    public interface BatteryCallback {
        void onBattery(int battery);
    }

    public interface SnCallback {
        void onGetSn(String sn);
    }

    /**
     * onPrintCanceled and onPrintNoFreeState have empty default bodies, so implementers override
     * them only when they need them.
     */
    public interface StateChangeListener {
        void onCoverStateChange(boolean open);

        void onPaperStateChange(boolean hasPaper);

        void onLowPower(int battery);

        void onCutterStateChange(boolean paused);

        void onOverheaStatetChange(boolean hasWarning);

        void onPrintComplete();

        default void onPrintCanceled() {

        }

        // 打印队列满了
        default void onPrintNoFreeState() {

        }
    }

    public interface UpdateListener {
        void onUpdateResult(int result);
    }
}

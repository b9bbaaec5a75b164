package com.landarix.printkit.printer;

/**
 * What is known of the connected printer: its address, serial, firmware and the abilities its
 * model has (see Printer.setModel).
 */
public class PrinterInfo {
    public String address;
    public String sn;
    public String bluetooth;
    public String version;
    public int powerOffTime;
    public byte jumpPaper;
    public boolean reportsComplete;
    public boolean reportsPrintComplete;
    public boolean supportsCompress;
    public boolean noPaper;
    public boolean nvMode;
    public int packageSize;
    public int blockSize;

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return address;
    }

    public String getFirmwareVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPoweroffTime() {
        return powerOffTime;
    }

    public void setPowerOffTime(int powerOffTime) {
        this.powerOffTime = powerOffTime;
    }

    public void setJumpPaper(byte jumpPaper) {
        this.jumpPaper = jumpPaper;
    }

    /**
     * The printer reports the end of each print itself, so no completion time is estimated.
     */
    public void setIsSupportPrintCallback(boolean support) {
        reportsComplete = support;
        reportsPrintComplete = support;
    }

    public void setIsSupportCompress(boolean support) {
        supportsCompress = support;
    }

    public boolean supportsCompression() {
        return supportsCompress;
    }

    public boolean getNvMode() {
        return nvMode;
    }

    public int getPackageSize() {
        return packageSize;
    }
}

package com.landarix.printkit.printer;

/**
 * The print head of a model: the size of one dot in mm, the paper width in mm and in dots, and the
 * resolution.
 */
public class PrinterSpec {
    public String model;
    public float dotWidth;
    public float width_mm;
    public int width_dot;
    public int dpi;

    public PrinterSpec(String model, float dotWidth, int width_mm, int width_dot, int dpi) {
        this.model = model;
        this.dotWidth = dotWidth;
        this.width_mm = width_mm;
        this.width_dot = width_dot;
        this.dpi = dpi;
    }

    public String getModel() {
        return model;
    }

    public float getDotWidth() {
        return dotWidth;
    }

    public float getWidth_mm() {
        return width_mm;
    }

    public int getWidth_dot() {
        return width_dot;
    }

    public int getDpi() {
        return dpi;
    }
}

// Stand-in for the printer vendor's ProGuarded OpenCV 3 Mat (org.opencv.core): a picture's pixels. Field a is the
// native handle (none here: 0); a() and h() give the width, f() and c() the height, as XNvUtil uses them.
package org.opencv.core;

public class Mat {
    public long a;
    public int cols;
    public int rows;
    public int[] data = new int[0];

    public int a() {
        return cols;
    }

    public int h() {
        return cols;
    }

    public int f() {
        return rows;
    }

    public int c() {
        return rows;
    }
}

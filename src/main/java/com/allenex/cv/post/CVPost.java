/*
 * Contract for sending a file with a string of params and an int type, returning a string result.
 */
package com.allenex.cv.post;

import java.io.File;

public interface CVPost {
    String post(File file, String params, int type);
}

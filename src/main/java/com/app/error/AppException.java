/*
 * Checked exception, a subtype of IOException, carrying an optional message.
 */
package com.app.error;

import java.io.IOException;

/** App异常类 */
public class AppException extends IOException {

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }
}

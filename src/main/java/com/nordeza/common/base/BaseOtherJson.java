/*
 * Response envelope with a result of type T and an Error holding a code and messages.
 */
package com.nordeza.common.base;

import java.io.Serializable;

public class BaseOtherJson<T> implements Serializable {
    public T result;
    public Error err;

    public class Error {
        public int code;
        public int _nordeza;
        public String message;
        public String more;
    }

}

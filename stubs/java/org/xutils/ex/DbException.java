// Stand-in for xUtils' DbException (org.xutils.ex), the checked exception the download manager's calls declare.
package org.xutils.ex;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}

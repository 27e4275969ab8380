/*
 * Checked exception for failed database work, carrying either a message or a wrapped cause.
 */
package com.telritor.bytshlib.xutils.ex;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}

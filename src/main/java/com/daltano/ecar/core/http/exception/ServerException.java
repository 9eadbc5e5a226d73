/*
 * Checked exception carrying only a message; it has no code or cause field.
 */
package com.daltano.ecar.core.http.exception;

/**
 * A business error reported by the server; the message is shown to the user.
 */
public class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
    }
}

/*
 * Checked exception that carries only a message string, with no cause or extra fields.
 */
package com.daltano.ecar.core.http.exception;

public  class AutoLoginException extends Exception {
    public AutoLoginException(String msg){
        super(msg);
    }
}

/*
 * Checked exception carrying only a message, with no cause or added state.
 */
package com.daltano.ecar.core.http.exception;

public class VerifyLoginException extends Exception{
    public VerifyLoginException(String msg){
        super(msg);
    }
}

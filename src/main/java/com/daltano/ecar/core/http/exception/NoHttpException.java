/*
 * Checked exception holding just a message; it adds no fields and takes no cause.
 */
package com.daltano.ecar.core.http.exception;

public class NoHttpException extends Exception{
    public NoHttpException(String msg){
        super(msg);
    }
}

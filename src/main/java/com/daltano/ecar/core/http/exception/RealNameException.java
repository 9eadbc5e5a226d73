/*
 * Checked exception that passes its one message argument straight to Exception.
 */
package com.daltano.ecar.core.http.exception;

public class RealNameException extends Exception{
    public RealNameException(String msg){
        super(msg);
    }
}

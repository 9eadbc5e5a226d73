/*
 * Generic: T is chosen by the caller; data and msg are null and httpCode 0 when the body omits
 * them.
 */
package com.daltano.ecar.core.http.callback.response;

/**
 * Envelope of every server answer: httpCode 200 = success, 401 = not logged in.
 */
public class BaseDataResponse<T> {

    private int httpCode;
    private String msg;
    private T data;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

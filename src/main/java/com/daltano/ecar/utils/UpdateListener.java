/*
 * Callback with a single onComplete notification and no result data.
 */
package com.daltano.ecar.utils;

public interface UpdateListener {
    void onComplete();
}

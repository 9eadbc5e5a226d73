/*
 * Declares a callback that receives an integer result code together with text.
 */
package com.daltano.ecar.ui.mine.callback;

public interface ResultCallback {

    void onResult(int resultCode, String resultText);
}

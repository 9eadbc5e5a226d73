/*
 * Minimal contract a presenter calls to show an error state or a message.
 */
package com.daltano.ecar.base.view;

public interface BaseView {

    void showErrorView();

    void showMessage(String message);
}

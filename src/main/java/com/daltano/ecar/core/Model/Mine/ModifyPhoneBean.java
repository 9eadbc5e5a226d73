/*
 * Read-only holder for a single phone string, null if absent.
 */
package com.daltano.ecar.core.Model.Mine;

public class ModifyPhoneBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}

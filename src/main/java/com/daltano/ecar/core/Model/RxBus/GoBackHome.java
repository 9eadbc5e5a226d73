/*
 * Event object with an int type fixed at construction; no range is enforced.
 */
package com.daltano.ecar.core.Model.RxBus;

public class GoBackHome {

    private int type;

    public GoBackHome(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

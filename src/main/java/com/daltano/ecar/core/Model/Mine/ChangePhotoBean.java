/*
 * Read-only holder for one avatar string, null when the source omits it.
 */
package com.daltano.ecar.core.Model.Mine;

public class ChangePhotoBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}

/*
 * Four strings delivered to AuthContract's onAliAuthLoaded; read-only, unchecked, and null for any
 * the source omits.
 */
package com.daltano.ecar.core.Model.Mine;

public class AliAuthBean {

    private String accessid;
    private String accesskey;
    private String host;
    private String signature;

    public String getAccessid() {
        return accessid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getHost() {
        return host;
    }

    public String getSignature() {
        return signature;
    }
}

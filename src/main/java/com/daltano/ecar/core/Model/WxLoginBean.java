/*
 * Sign-in answer with an isBind flag, read by isIsBind, and a MemberInfo whose own toString this
 * toString embeds.
 */
package com.daltano.ecar.core.Model;

public class WxLoginBean {

    private boolean isBind;
    private MemberInfo member;

    public boolean isIsBind() {
        return isBind;
    }

    public MemberInfo getMember() {
        return member;
    }

    @Override
    public String toString() {
        return "WxLoginBean{" +
                "isBind=" + isBind +
                ", member=" + member +
                '}';
    }
}

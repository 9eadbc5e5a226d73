/*
 * Read-only member record whose private fields have no setters, so only reflection, such as a JSON
 * parser's, fills them; absent fields stay null or 0.
 */
package com.daltano.ecar.core.Model;

public class LoginBean {

    private String id;
    private String phone;
    private String nickName;
    private String avatar;
    private String realName;
    private int identification;
    private String inviteCode;
    private int bindCard;
    /**
     * cardId and cardNo are separate strings; only cardNo appears in toString.
     */
    private String cardId;
    private String cardNo;
    /**
     * A long, unlike the int flags around it; the class does no conversion of it.
     */
    private long amount;
    private int activeStatus;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public int getIdentification() {
        return identification;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getBindCard() {
        return bindCard;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getAmount() {
        return amount;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    /**
     * Prints only id, phone, nickName, cardNo and activeStatus; avatar, realName, inviteCode,
     * amount and the card flags are left out.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", activeStatus=" + activeStatus +
                '}';
    }
}

/*
 * Holds a user's nickname and mobile phone number, with a getter and setter for each.
 */
package com.torroro.save.model.bean;

public class HttpBeanUserInfo {

    private String nickname;
    private String mobilePhone;
    /**
     * Has no getter or setter in this class.
     */
    private String avatarUrl;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

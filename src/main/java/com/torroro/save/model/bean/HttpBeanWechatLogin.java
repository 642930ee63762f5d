package com.torroro.save.model.bean;

/**
 * Data of a WeChat login reply: id and token when the WeChat account has a phone, else the
 * openId and unionid to bind one.
 */
public class HttpBeanWechatLogin {
    /**
     * Both pairs share one object; callers tell the two cases apart by which fields are filled.
     */
    private long id;
    private String token;
    private String openId;
    private String unionid;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionid() {
        return unionid;
    }
}

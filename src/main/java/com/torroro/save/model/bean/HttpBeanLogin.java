package com.torroro.save.model.bean;

/**
 * Data of a login reply: user id and session token.
 */
public class HttpBeanLogin {
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}

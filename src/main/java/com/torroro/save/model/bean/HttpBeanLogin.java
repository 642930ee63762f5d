package com.torroro.save.model.bean;

/**
 * The server's answer to a login: the user's id and access token.
 */
public class HttpBeanLogin {

    /**
     * A long, so ids beyond the int range are kept whole.
     */
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}

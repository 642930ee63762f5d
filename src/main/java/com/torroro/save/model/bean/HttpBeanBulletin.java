package com.torroro.save.model.bean;

/** A bulletin of /us/notice/page: the ticker shows its title, a tap opens its content. */
public class HttpBeanBulletin {
    /**
     * Only title and content have getters; id and createTime are not exposed.
     */
    private int id;
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

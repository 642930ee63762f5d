package com.torroro.save.model.bean;

/**
 * EventBus event: a link to put in the Save tab's link field ("" clears it).
 */
public class BeanEventLink {

    /**
     * Final, so an event's link never changes once it is created.
     */
    private final String link;

    public BeanEventLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}

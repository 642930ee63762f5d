package com.torroro.save.model.bean;

/**
 * EventBus event: a wallpaper link handed from the wallpaper details to the Save tab.
 */
public class BeanEventLink {

    private final String link;

    public BeanEventLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}

package com.torroro.save.model.bean;

/**
 * A switch of /us/new/android/version/control (in order: update, share, reward video).
 */
public class HttpBeanAppControl {
    private int id;
    private String name;
    /**
     * Only isOpen is exposed; which switch it is depends on its position.
     */
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }
}

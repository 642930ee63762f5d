/*
 * A popup entry with an id, a picture address and an outside link.
 */
package com.torroro.save.model.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a popup be put into an Intent or Bundle as an extra.
 */
public class HttpBeanPopup implements Serializable {

    private int id;
    private String pictureAddress;
    private String outsideChain;

    public int getId() {
        return id;
    }

    public String getOutsideChain() {
        return outsideChain;
    }

    public String getPictureAddress() {
        return pictureAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutsideChain(String outsideChain) {
        this.outsideChain = outsideChain;
    }

    public void setPictureAddress(String pictureAddress) {
        this.pictureAddress = pictureAddress;
    }
}

/*
 * Holds one integer id and gives it to XBanner as the item's url object, with a null title; the id
 * can be read and replaced.
 */
package com.torroro.save.model.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BeanTutorial implements BaseBannerInfo{
    private int id;

    public BeanTutorial(int id) {
        this.id=id;
    }

    @Override
    public Object getXBannerUrl() {
        return id;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id=id;
    }
}

/*
 * A banner item that implements the banner library's BaseBannerInfo so the widget can read its
 * image.
 */
package com.torroro.save.model.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class HttpBeanBanner implements BaseBannerInfo {

    private String picUrl;
    private String urlType;
    private String outsideChain;

    public String getOutsideChain() {
        return outsideChain;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setOutsideChain(String outsideChain) {
        this.outsideChain = outsideChain;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    @Override
    public Object getXBannerUrl() {
        // The banner widget gets picUrl as its image source.
        return picUrl;
    }

    @Override
    public String getXBannerTitle() {
        // Always null, so banners show no title.
        return null;
    }
}

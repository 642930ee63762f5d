/*
 * One entry of download history: a preview picture, a source, a time and an id.
 */
package com.torroro.save.model.bean;

public class HttpBeanDownloadRecord {
    private String downloadPicView;
    private String downloadSource;
    /**
     * Kept as a raw string; nothing here parses or checks the time format.
     */
    private String downloadTime;
    /**
     * An Integer, so it can be null when no id was set.
     */
    private Integer id;

    public String getDownloadPicView() {
        return downloadPicView;
    }

    public String getDownloadSource() {
        return downloadSource;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public Integer getId() {
        return id;
    }

    public void setDownloadPicView(String downloadPicView) {
        this.downloadPicView = downloadPicView;
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}

/*
 * Describes a file to download: its size, its extension, its URL and an optional subtitle URL with
 * that subtitle's extension. Several fields are bound to differently named JSON keys through
 * @SerializedName.
 */
package com.torroro.save.model.bean;

import com.google.gson.annotations.SerializedName;

public class HttpBeanDownloadOssData {

    /**
     * 文件大小
     */
    private long contentLength;

    /**
     * 原文件后缀
     */
    @SerializedName("downloadExt")
    private String ext;

    /**
     * 字幕文件后缀
     */
    @SerializedName("subtitleExt")
    private String subtitleExt;
    /**
     * 字幕地址（选填）
     */
    @SerializedName("subtitleAddress")
    private String subtitleUrl;

    /**
     * 地址
     */
    @SerializedName("downloadAddress")
    private String url;

    public long getContentLength() {
        return contentLength;
    }

    /**
     * The field ext is bound to the JSON key downloadExt, so renaming the Java field is safe but
     * the annotation value must match the data.
     */
    public String getExt() {
        return ext;
    }

    public String getSubtitleExt() {
        return subtitleExt;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSubtitleExt(String subtitleExt) {
        this.subtitleExt = subtitleExt;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

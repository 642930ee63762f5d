/*
 * Describes one media source: a URL and extension, with optional audio URL, title, subtitle URL, a
 * video-only flag and raw fields for an API URL, API data, format and fragment list. Only url and
 * ext are set by the constructor; the rest stay null or false until set, and audioUrl is bound to
 * the JSON key "audio".
 */
package com.torroro.save.model.bean;

import com.google.gson.annotations.SerializedName;

public class HttpBeanDownloadRealData {

    /**
     * 当前数据来源地址
     */
    private String url;

    /**
     * 数据后缀
     */
    private String ext;

    /**
     * 同级地址的音频地址（可选）
     */
    @SerializedName("audio")
    private String audioUrl;

    /**
     * 标题（可选）
     */
    private String itemTitle;

    /**
     * 字幕地址（可选）
     */
    private String subtitleUrl;

    /**
     * 是否只有视频
     */
    private boolean videoOnly;

    private String api_url;
    private String api_data;
    private String format;
    /**
     * The getter and setter pass this array by reference, without copying.
     */
    private String[] fragments;

    /**
     * Callers that need the other fields must set them afterwards.
     */
    public HttpBeanDownloadRealData(String url, String ext) {
        this.url = url;
        this.ext = ext;
    }

    public String getApi_data() {
        return api_data;
    }

    public String getApi_url() {
        return api_url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getExt() {
        return ext;
    }

    public String getFormat() {
        return format;
    }

    public String[] getFragments() {
        return fragments;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * False unless set, so an object whose flag was never filled counts as having audio.
     */
    public boolean isVideoOnly() {
        return videoOnly;
    }

    public void setApi_data(String api_data) {
        this.api_data = api_data;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFragments(String[] fragments) {
        this.fragments = fragments;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }
}

/*
 * Groups the download sources by kind into three lists of HttpBeanDownloadRealData: audio,
 * subtitles and video.
 */
package com.torroro.save.model.bean;

import java.util.List;

public class HttpBeanDownloadRealDataAll {
    private List<HttpBeanDownloadRealData> audio;
    private List<HttpBeanDownloadRealData> sub_list; //字幕
    private List<HttpBeanDownloadRealData> video;


    /**
     * Any of the three lists may be null when it was never set; this class does not replace null
     * with an empty list.
     */
    public List<HttpBeanDownloadRealData> getAudio() {
        return audio;
    }

    public List<HttpBeanDownloadRealData> getSub_list() {
        return sub_list;
    }

    public List<HttpBeanDownloadRealData> getVideo() {
        return video;
    }

    public void setAudio(List<HttpBeanDownloadRealData> audio) {
        this.audio = audio;
    }

    public void setSub_list(List<HttpBeanDownloadRealData> sub_list) {
        this.sub_list = sub_list;
    }

    public void setVideo(List<HttpBeanDownloadRealData> video) {
        this.video = video;
    }
}

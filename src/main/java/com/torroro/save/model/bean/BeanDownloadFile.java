/*
 * Groups the local files produced by one download: a main file, video fragments, an audio file,
 * audio fragments and a subtitle file. Each field may be null, and nothing ties the fragments to
 * the main file.
 */
package com.torroro.save.model.bean;

import java.io.File;
import java.util.List;

public class BeanDownloadFile {

    /**
     * 主文件
     */
    private File mainFile;

    /**
     * 视频片段列表
     */
    private List<File> videoFragmentList;

    /**
     * 音频文件
     */
    private File audioFile;

    /**
     * 音频文件片段列表
     */
    private List<File> audioFragmentList;

    /**
     * 字幕文件
     */
    private File subtitleFile;

    public File getAudioFile() {
        return audioFile;
    }

    public List<File> getAudioFragmentList() {
        return audioFragmentList;
    }

    public File getMainFile() {
        return mainFile;
    }

    public File getSubtitleFile() {
        return subtitleFile;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are visible to
     * every holder.
     */
    public List<File> getVideoFragmentList() {
        return videoFragmentList;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public void setAudioFragmentList(List<File> audioFragmentList) {
        this.audioFragmentList = audioFragmentList;
    }

    public void setMainFile(File mainFile) {
        this.mainFile = mainFile;
    }

    public void setSubtitleFile(File subtitleFile) {
        this.subtitleFile = subtitleFile;
    }

    public void setVideoFragmentList(List<File> videoFragmentList) {
        this.videoFragmentList = videoFragmentList;
    }
}

package app.download;

import com.torroro.save.model.bean.BeanBroadcast;

/** Where the download worker and VideoMerger report (DownloadService: a local broadcast). */
public interface DownloadCallback {
    /**
     * DownloadHandler.report and VideoMerger send every result through this one method.
     */
    void sendLocalBroadcast(BeanBroadcast broadcast);
}

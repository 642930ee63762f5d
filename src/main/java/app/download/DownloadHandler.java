package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.torroro.save.model.bean.BeanBroadcast;
import com.torroro.save.model.bean.BeanDownloadFile;
import com.torroro.save.model.bean.HttpBeanDownloadOssData;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.ui.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.AppUtils2;

/**
 * DownloadService's worker (on its HandlerThread): what = service_type (1: a JSON list of
 * HttpBeanDownloadOssData, 2: of HttpBeanDownloadRealData), obj = service_data. Downloads every file
 * of every item, reports progress, then hands the files to VideoMerger, which saves them to the
 * gallery. Broadcast types: 0 nothing to download, 1 progress, 2 failed, 3 downloaded (4: VideoMerger).
 */
public final class DownloadHandler extends Handler {
    public final DownloadService service;

    public DownloadHandler(DownloadService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        List<HttpBeanDownloadRealData> items = new ArrayList<>();
        try {
            if (msg.what == 1) {
                List<HttpBeanDownloadOssData> ossList = new Gson().fromJson((String) msg.obj, service.ossDataListType.getType());
                for (HttpBeanDownloadOssData oss : ossList) {
                    HttpBeanDownloadRealData item = new HttpBeanDownloadRealData(oss.getUrl(), oss.getExt());
                    item.setSubtitleUrl(oss.getSubtitleUrl());
                    items.add(item);
                }
            } else {
                items = new Gson().fromJson((String) msg.obj, service.realDataListType.getType());
            }
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) {
            report(0, "没有可下载的文件");
            return;
        }
        DownloadService.status = 1;
        DownloadTaskQueue queue = new DownloadTaskQueue();
        queue.listener = service;
        List<BeanDownloadFile> files = new ArrayList<>();
        File dir = service.getExternalCacheDir();
        for (HttpBeanDownloadRealData item : items) {
            BeanDownloadFile file = new BeanDownloadFile();
            boolean ranged = item.getApi_url() != null;
            if (item.getFragments() != null && item.getFragments().length > 0) {
                List<File> fragments = new ArrayList<>();
                for (String url : item.getFragments()) fragments.add(task(queue, url, dir, extension(url, item.getExt()), ranged));
                file.setVideoFragmentList(fragments);
            } else {
                file.setMainFile(task(queue, item.getUrl(), dir, item.getExt(), ranged));
            }
            if (item.getAudioUrl() != null) file.setAudioFile(task(queue, item.getAudioUrl(), dir, extension(item.getAudioUrl(), "m4a"), ranged));
            if (item.getSubtitleUrl() != null) file.setSubtitleFile(task(queue, item.getSubtitleUrl(), dir, extension(item.getSubtitleUrl(), "srt"), ranged));
            files.add(file);
        }
        try {
            queue.runAll();
        } catch (IOException | RuntimeException e) {
            DownloadService.status = 0;
            report(2, e.getMessage() == null ? e.toString() : e.getMessage());
            return;
        }
        DownloadService.status = 0;
        report(3, null);
        VideoMerger merger = new VideoMerger();
        merger.context = service;
        merger.callback = service;
        merger.downloadFiles = files;
        merger.processCurrent();
    }

    private static File task(DownloadTaskQueue queue, String url, File dir, String ext, boolean ranged) {
        File file = new File(dir, AppUtils2.tempFileName(ext == null || ext.isEmpty() ? "mp4" : ext));
        queue.addTask(new DownloadTask(url, file, ranged));
        return file;
    }

    private static String extension(String url, String fallback) {
        String ext = FileUtils.getFileExtension(url.replaceAll("[?#].*$", ""));
        return ext.isEmpty() || ext.length() > 5 ? fallback : ext;
    }

    private void report(int type, String exception) {
        BeanBroadcast broadcast = new BeanBroadcast();
        broadcast.setType(type);
        broadcast.setException(exception);
        service.sendLocalBroadcast(broadcast);
    }
}

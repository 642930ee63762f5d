/*
 * Merges downloaded media entries into gallery files one at a time with FFmpegKit, stamping each
 * output with the current creation time. processCurrent runs a MergeSubscriber for the entry at
 * index on an io thread; its Boolean reaches a ResultConsumer on the main thread, which counts it
 * and calls advance, and advance either starts the next entry or sends one summary broadcast with
 * the counts and the collected log. context, downloadFiles and callback must be set before the
 * first processCurrent call, and index marks where the run starts.
 */
package app.download;

import android.content.Context;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.ReturnCode;
import com.torroro.save.model.bean.BeanBroadcast;
import com.torroro.save.model.bean.BeanDownloadFile;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.AppUtils2;

/**
 * 下载的视频文件需要合并音频或者字幕，合成时写入创建日期
 */
public final class VideoMerger {
    /**
     * Receives the one summary broadcast sent once the last entry is handled.
     */
    public DownloadCallback callback;
    /**
     * Position in downloadFiles of the entry being merged; advance increments it and
     * MergeSubscriber reads it.
     */
    public int index = 0;
    /**
     * Counters filled by ResultConsumer, one count per entry, and reported in the final broadcast.
     */
    public int failCount = 0;
    public int successCount = 0;
    /**
     * Raw list whose entries are cast to BeanDownloadFile; its size ends the run.
     */
    public List downloadFiles;
    public Context context;
    //StringBuilder只适用于线程内数据传递，如果在多个线程内数据传递，StringBuffer
    public final StringBuilder log = new StringBuilder();

    public VideoMerger() {
    }

    public boolean executeFfmpeg(ArrayList<String> arguments) {
        // FFmpegKit.executeWithArguments blocks until FFmpeg finishes, so this must run off the
        // main thread, as it does inside MergeSubscriber.
        AbstractSession session = FFmpegKit.executeWithArguments((arguments.toArray(new String[0])));
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            return true;
        } else {
            // On failure, only fatal, error and warning lines are kept, each as a level prefix,
            // the message and a comma; the log builds up across every entry of the run.
            for (Log item : session.getAllLogs()) {
                String message = null;
                if (item.getLevel().getValue() == Level.AV_LOG_FATAL.getValue()) {
                    message = "FATAL:";
                } else if (item.getLevel().getValue() == Level.AV_LOG_ERROR.getValue()) {
                    message = "ERROR:";
                } else if (item.getLevel().getValue() == Level.AV_LOG_WARNING.getValue()) {
                    message = "WARING:";
                } else {
                    continue;
                }
                log.append(message)
                    .append(item.getMessage())
                    .append(",");
            }

            return false;
        }
    }

    public boolean concatFragments(List<File> fragments, File result) {

        boolean success = true;
        // FFmpeg's concat demuxer reads a text list with one "file '<path>'" line per fragment, in
        // list order.
        File inputFile = new File(context.getExternalCacheDir(), AppUtils2.tempFileName("txt"));
        StringBuilder builder = new StringBuilder();
        for (File fragment : fragments) {
            builder.append("file '")
                    .append(fragment.getPath())
                    .append("'\n");
        }
        if (FileIOUtils.writeFileFromString(inputFile, builder.toString())) {
            ArrayList<String> arguments = new ArrayList<>();
            arguments.add("-f");
            arguments.add("concat");
            // "-safe 0" allows absolute paths in the list, and "-c copy" joins the streams without
            // re-encoding.
            arguments.add("-safe");
            arguments.add("0");
            arguments.add("-i");
            arguments.add(inputFile.getPath());
            arguments.add("-c");
            arguments.add("copy");
            arguments.add("-metadata");
            arguments.add("creation_time=" + TimeUtils.millis2String(System.currentTimeMillis()));
            arguments.add(result.getPath());
            success = executeFfmpeg(arguments);
        } else {
            // A failed list write is recorded in the log and FFmpeg is never run.
            log.append("write fragment input file fail");
            success = false;
        }

        return success;
    }

    public boolean muxToFile(File main, File audio, File sub, File result) {

        boolean success = true;
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add("-i");
        arguments.add(main.getPath());
        if (audio != null) {
            arguments.add("-i");
            arguments.add(audio.getPath());
        }
        if (sub != null) {
            arguments.add("-vf");
            // The subtitle path is escaped for the filter syntax: for example C:\a\b's.srt becomes
            // C\:/a/b\'s.srt.
            arguments.add("subtitles=" + sub.getPath().replace("\\", "/").replace(":", "\\:").replace("'", "\\'"));
        } else {
            // Without subtitles the streams are copied; burning subtitles through -vf re-encodes
            // the video, so the two options are exclusive here.
            arguments.add("-c");
            arguments.add("copy");
        }
        arguments.add("-metadata");
        arguments.add("creation_time=" + TimeUtils.millis2String(System.currentTimeMillis()));
        arguments.add(result.getPath());
        success = executeFfmpeg(arguments);

        return success;
    }

    public void advance() {

        index++;

        if (index < downloadFiles.size()) {
            processCurrent();
        } else {
            // Newlines are removed from the log before it is sent as the exception text; the
            // broadcast is marked as type 4.
            String error = log.toString().replace("\n", "");
            BeanBroadcast broadcast = new BeanBroadcast();
            broadcast.setType(4);
            broadcast.setException(error);
            broadcast.setSaveFailCount(failCount);
            broadcast.setSaveSuccessCount(successCount);
            callback.sendLocalBroadcast(broadcast);
        }
    }

    public void processCurrent() {
        // Entries without video fragments use mode 0 (whole files) and the rest use mode 1
        // (fragments); the next entry starts only after ResultConsumer gets this result, so
        // entries never overlap.
        if (((BeanDownloadFile) downloadFiles.get(index)).getVideoFragmentList() == null) {
            Observable.create(new MergeSubscriber(this, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(this, 0))
                    .isDisposed();
        } else {
            Observable.create(new MergeSubscriber(this, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(this, 1))
                    .isDisposed();
        }

    }
}

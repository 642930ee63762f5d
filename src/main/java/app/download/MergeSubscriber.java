/*
 * Does the FFmpeg work for the VideoMerger entry at merger.index and emits exactly one Boolean:
 * whether the merged file was produced and saved to the gallery. Mode 0 muxes whole main, audio
 * and subtitle files; any other mode first joins video and audio fragments and then muxes them.
 * Every output goes to the external cache dir, and any failed FFmpeg step makes the emitted value
 * false.
 */
package app.download;

import com.torroro.save.model.bean.BeanDownloadFile;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

import util.AppUtils2;

// 创建被观察者 Observable对象
public final class MergeSubscriber implements ObservableOnSubscribe<Boolean> {
    public final int mode;
    public final VideoMerger merger;

    public MergeSubscriber(VideoMerger merger, int mode) {
        this.mode = mode;
        this.merger = merger;
    }

    @Override
    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Boolean> emitter) {
        switch (mode) {
            case 0:
                // 单个文件：合并主文件、音频和字幕
                File mainFile = ((BeanDownloadFile) merger.downloadFiles.get(merger.index)).getMainFile();
                File audioFile = ((BeanDownloadFile) merger.downloadFiles.get(merger.index)).getAudioFile();
                File subtitleFile = ((BeanDownloadFile) merger.downloadFiles.get(merger.index)).getSubtitleFile();
                // The output keeps the main file's extension; a null audio or subtitle file is
                // simply left out by muxToFile.
                File resultFile = new File(merger.context.getExternalCacheDir(), AppUtils2.mergeFileName(merger.index, FileUtils.getFileExtension(mainFile)));
                boolean result = merger.muxToFile(mainFile, audioFile, subtitleFile, resultFile);
                emitter.onNext(result ? AppUtils2.saveToGallery(merger.context, resultFile) : Boolean.FALSE);
                break;
            default:
                // 分片文件：先拼接视频和音频分片，再合并
                List<File> videoFragmentList = ((BeanDownloadFile) merger.downloadFiles.get(merger.index)).getVideoFragmentList();
                List<File> audioFragmentList = ((BeanDownloadFile) merger.downloadFiles.get(merger.index)).getAudioFragmentList();
                File audioResultFile;
                // Video fragments are joined into an mp4 named by entry index; if that fails,
                // false is emitted and the audio fragments are never read.
                File videoResultFile = new File(merger.context.getExternalCacheDir(), AppUtils2.mergeFileName(merger.index, "mp4"));
                boolean concatResult = merger.concatFragments(videoFragmentList, videoResultFile);
                if (concatResult) {
                    // With no audio fragments, the joined video is saved on its own.
                    if (audioFragmentList == null) {
                        emitter.onNext(concatResult ? AppUtils2.saveToGallery(merger.context, videoResultFile) : Boolean.FALSE);
                    } else {
                        // Audio fragments are joined into a separate m4a before being muxed with
                        // the video.
                        audioResultFile = new File(merger.context.getExternalCacheDir(), AppUtils2.mergeFileName(merger.index, "m4a"));
                        concatResult = merger.concatFragments(audioFragmentList, audioResultFile);
                        if (concatResult) {
                            // The final mux passes no subtitle, so muxToFile copies the streams
                            // without re-encoding.
                            resultFile = new File(merger.context.getExternalCacheDir(), AppUtils2.tempFileName("mp4"));
                            boolean muxResult = merger.muxToFile(videoResultFile, audioResultFile, null, resultFile);
                            emitter.onNext(muxResult ? AppUtils2.saveToGallery(merger.context, resultFile) : Boolean.FALSE);
                        } else {
                            emitter.onNext(false);
                        }
                    }
                } else {
                    emitter.onNext(false);
                }
        }
    }
}

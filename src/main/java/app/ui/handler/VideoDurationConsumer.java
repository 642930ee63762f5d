/*
 * Runs after an RxJava stream emits an Integer and starts a background media task on the selected
 * items for ClipFragment. The action selects the task code passed to AppUtils2.startTask. Every
 * path that starts a task first turns on the view model's loading flag. Action 2 first checks that
 * the first selected video has an audio track.
 */
package app.ui.handler;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.torroro.save.ui.clip.ClipFragment;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

import util.AppUtils2;

public final class VideoDurationConsumer implements Consumer {

    public final ArrayList mediaList;
    public final ClipFragment fragment;
    public final int action;

    public VideoDurationConsumer(int action, ClipFragment fragment, ArrayList mediaList) {
        this.action = action;
        this.fragment = fragment;
        this.mediaList = mediaList;
    }

    @Override
    public final void accept(Object o) {
        // Action 0 starts task 11, action 1 starts task 9, action 2 starts task 8, and any other
        // action starts task 10.
        switch (action) {
            case 0: {
                Integer result = (Integer) o;
                fragment.viewModel.showLoading.setValue(true);
                AppUtils2.startTask(fragment.binding.root.getContext(), 11, mediaList, null, fragment);
                return;
            }
            case 1: {
                Integer result = (Integer) o;
                fragment.viewModel.showLoading.setValue(true);
                AppUtils2.startTask(fragment.binding.root.getContext(), 9, mediaList, null, fragment);
                return;
            }
            case 2: {
                Integer result = (Integer) o;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Only the first item is read, so mediaList must hold at least one entry.
                    retriever.setDataSource(fragment.binding.root.getContext(), Uri.parse(((LocalMedia) mediaList.get(0)).getPath()));
                    String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    retriever.release();
                    // The has-audio key gives null when the file has no audio track; in that case
                    // no task starts and a toast is shown instead.
                    if (hasAudio != null) {
                        fragment.viewModel.showLoading.setValue(true);
                        AppUtils2.startTask(fragment.binding.root.getContext(), 8, mediaList, null, fragment);
                    } else {
                        AppUtils2.showToast(fragment.binding.root.getContext(), "请选择带音频的视频");
                    }
                } catch (IOException e) {
                    AppUtils2.showToast(fragment.binding.root.getContext(), "提取异常：" + e.getMessage());
                }
                return;
            }
            default: {
                Integer result = (Integer) o;
                fragment.viewModel.showLoading.setValue(true);
                AppUtils2.startTask(fragment.binding.root.getContext(), 10, mediaList, null, fragment);
                return;
            }
        }
    }
}

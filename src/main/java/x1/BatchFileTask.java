package x1;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;

import java.io.File;
import java.util.ArrayList;

import app.download.ActionConsumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Copies picked media into a private folder, one file at a time off the main thread; after each copy
 * ActionConsumer 1 takes the next one or, after the last, re-reads the folder.
 */
public final class BatchFileTask {
    public int index;
    public final ArrayList<LocalMedia> files;
    public final FolderDetailsActivity callback;

    public BatchFileTask(FolderDetailsActivity callback, ArrayList<LocalMedia> files) {
        this.callback = callback;
        this.files = files;
    }

    /**
     * Reads files.get(index), so index must be below files.size(); an empty list throws here.
     * index is not advanced here; ActionConsumer 1 moves on after the copy.
     */
    public void processNext() {
        LocalMedia media = files.get(index);
        String source = media.getRealPath() != null ? media.getRealPath() : media.getPath();
        // The target keeps the source's file name, so two sources with the same name end up at the
        // same target path.
        String target = callback.folderPath + "/" + new File(source).getName();
        // The copy runs on the io scheduler. Its result reaches ActionConsumer on the main thread,
        // where the activity may be touched.
        Observable.fromCallable(() -> FileUtils.copy(source, target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 1)).isDisposed();
    }
}

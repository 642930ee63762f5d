package app.download;

//任务进度回调
public final class ProgressHolder {
    public final DownloadTaskQueue queue;

    public ProgressHolder(DownloadTaskQueue queue) {
        this.queue = queue;
    }
}

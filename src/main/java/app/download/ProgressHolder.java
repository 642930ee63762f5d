package app.download;

//任务进度回调
public final class ProgressHolder {
    public final DownloadTaskQueue queue;

    public ProgressHolder(DownloadTaskQueue queue) {
        this.queue = queue;
    }

    /** The current task has done of total bytes (total < 1: unknown); reports the queue's percent. */
    public void onProgress(long done, long total) {
        // Example: progress 50, percent 25 and 300 of 1200 bytes give 56.25, reported as 56 and
        // "56.25%". With an unknown total, the value stays at the task's start.
        float progress = queue.progress + (total > 0 ? queue.percent * done / total : 0);
        if (queue.listener != null) queue.listener.onProgress((int) progress, queue.format.format(progress) + "%");
    }
}

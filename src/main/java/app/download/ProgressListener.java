package app.download;

/** Progress of a DownloadTaskQueue: percent 0-100 and its text ("#00.00%"). */
public interface ProgressListener {
    /**
     * DownloadHandler sets the service as the queue's listener, so the service receives these
     * calls.
     */
    void onProgress(int progress, String text);
}

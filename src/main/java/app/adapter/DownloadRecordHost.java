package app.adapter;

/**
 * The host of a download-record MultiTypeDownloadAdapter (the record list).
 */
public interface DownloadRecordHost {
}

package app.adapter;

/** The host of a DownloadAdapter (the subtitle chooser, DialogBindingFragment type 1); rows report to it through ItemActionConsumer. */
public interface DownloadItemListener {
}

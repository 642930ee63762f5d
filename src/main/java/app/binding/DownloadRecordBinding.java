/*
 * Inflates the download-record screen's layout and finds the back button and the container that
 * holds the record list. Instances come only from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of activity_download_record.
 */
public final class DownloadRecordBinding {

    public final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final android.widget.FrameLayout container;

    private DownloadRecordBinding(android.widget.LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.download_record_ib_back);
        container = root.findViewById(R.id.download_record_container);
    }

    public static DownloadRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent and attach go straight to LayoutInflater. With attach true, inflate returns
        // parent rather than the new layout, so the cast and lookups then act on parent.
        return new DownloadRecordBinding((android.widget.LinearLayout) inflater.inflate(R.layout.activity_download_record, parent, attach));
    }

    public android.widget.LinearLayout getRoot() {
        return root;
    }
}

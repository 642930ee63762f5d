/*
 * Inflates the folder screen's layout and finds its back button, add button and folder list in one
 * step. inflate is the only way to build an instance, because the constructor is private and
 * expects the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;

/**
 * Views of activity_folder: back, add (a folder) and the folder list.
 */
public final class ActivityFolderBinding {

    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView addButton;
    public final RecyclerView recyclerView;

    private ActivityFolderBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so each field is only as reliable
        // as the layout's ids.
        backButton = root.findViewById(R.id.folder_ib_back);
        addButton = root.findViewById(R.id.folder_tv_add);
        recyclerView = root.findViewById(R.id.folder_recyclerView);
    }

    public static ActivityFolderBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the returned root itself.
        return new ActivityFolderBinding((LinearLayout) inflater.inflate(R.layout.activity_folder, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

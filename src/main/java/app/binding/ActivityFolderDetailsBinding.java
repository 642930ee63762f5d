/*
 * Inflates the folder-details screen's layout and finds its views, so the screen gets its back
 * button, folder title, add button, search field and file list through fields. A private
 * constructor forces every instance through inflate, which guarantees the lookups run on a freshly
 * inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;

/**
 * Views of activity_folder_details: back, the folder's name, add (media), the search field and the file list.
 */
public final class ActivityFolderDetailsBinding {

    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView addButton;
    public final AppCompatEditText searchEdit;
    public final RecyclerView recyclerView;

    /**
     * Each lookup runs once against root. An id missing from the layout leaves its field null,
     * because findViewById returns null on no match.
     */
    private ActivityFolderDetailsBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.folderDetails_ib_back);
        titleText = root.findViewById(R.id.folderDetails_tv_title);
        addButton = root.findViewById(R.id.folderDetails_tv_add);
        searchEdit = root.findViewById(R.id.folderDetails_et_search);
        recyclerView = root.findViewById(R.id.folderDetails_recyclerView);
    }

    public static ActivityFolderDetailsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the caller decides where the returned root goes.
        return new ActivityFolderDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_folder_details, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

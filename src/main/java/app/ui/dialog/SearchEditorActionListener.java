/*
 * Runs a file-name search on the folder-details screen when the keyboard's search action fires. It
 * hides the keyboard, lists the entries of the screen's current folder, keeps those whose name
 * contains the typed text and hands the matches to the screen's adapter.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import app.binding.ActivityFolderDetailsBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FolderDetailsActivity activity;
    public final ActivityFolderDetailsBinding binding;

    public SearchEditorActionListener(FolderDetailsActivity folderDetailsActivity, ActivityFolderDetailsBinding binding) {
        this.activity = folderDetailsActivity;
        this.binding = binding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int mode = FolderDetailsActivity.mode;
        FolderDetailsActivity folderDetailsActivity = this.activity;
        // Other editor actions are not handled; returning false leaves them to the widget's
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        KeyboardUtils.hideSoftInput(this.binding.getRoot());
        String keyword = textView.getText().toString();
        ArrayList matches = new ArrayList();
        List<File> listFilesInDir = FileUtils.listFilesInDir(folderDetailsActivity.folderPath);
        for (int index = 0; index < listFilesInDir.size(); index++) {
            // Matching is a case-sensitive substring test, so "IMG" does not match "img_01.jpg",
            // and an empty keyword matches every entry, which restores the full listing.
            if (listFilesInDir.get(index).getName().contains(keyword)) {
                matches.add(listFilesInDir.get(index));
            }
        }
        folderDetailsActivity.adapter.replaceFiles(matches);
        // Returns false even after handling the search, so the widget's default action for the key
        // still runs.
        return false;
    }
}

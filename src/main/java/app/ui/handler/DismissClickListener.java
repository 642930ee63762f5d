package app.ui.handler;

import android.content.DialogInterface;

import com.torroro.save.ui.clip.ClipFragment;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                int id = ClipFragment.DEFAULT_ID;
                break;
            case 1:
                int id1 = ClipFragment.DEFAULT_ID;
                break;
            case 2:
                int id2 = FolderActivity.DEFAULT_ID;
                break;
            case 3:
                int id3 = FolderActivity.DEFAULT_ID;
                break;
            case 4:
                int id4 = FolderDetailsActivity.DEFAULT_ID;
                break;
            default:
                dialog.dismiss();
        }
    }
}

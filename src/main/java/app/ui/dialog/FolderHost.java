package app.ui.dialog;

/**
 * The screen that lists the private folders (FolderActivity), as FolderAdapter sees it.
 */
public interface FolderHost {
}

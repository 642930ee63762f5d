package app.ui.dialog;

/**
 * The screen that lists one private folder's files (FolderDetailsActivity), as FolderDetailsAdapter sees it.
 */
public interface FolderDetailsHost {
}

/*
 * Inflates the wallpaper-theme screen's layout and finds the views a paged grid needs: back,
 * title, the pull-to-refresh wrapper, the grid and the load-more line. Instances come only from
 * inflate, so every field is looked up on a fresh layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.save.R;

/**
 * Views of activity_wallpaper_theme: back, title, the refreshable grid and the load-more line.
 */
public final class ActivityWallpaperThemeBinding {

    public final LinearLayout root;

    public final AppCompatImageButton backButton;

    /**
     * title shows the theme's name, and loadMore is the text line under the grid.
     */
    public final AppCompatTextView title, loadMore;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    /**
     * Each field comes from one findViewById on root, and an id missing from the layout leaves
     * that field null.
     */
    private ActivityWallpaperThemeBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.wallpaperTheme_ib_back);
        title = root.findViewById(R.id.wallpaperTheme_tv_title);
        loadMore = root.findViewById(R.id.wallpaperTheme_tv_loadMore);
        refreshLayout = root.findViewById(R.id.wallpaperTheme_refresh);
        recyclerView = root.findViewById(R.id.wallpaperTheme_recyclerView);
    }

    public static ActivityWallpaperThemeBinding inflate(LayoutInflater inflater) {
        return new ActivityWallpaperThemeBinding((LinearLayout) inflater.inflate(R.layout.activity_wallpaper_theme, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

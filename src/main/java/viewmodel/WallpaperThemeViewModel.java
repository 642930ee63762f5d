package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * One theme's wallpaper grid: the last loaded page, the load state (0 more, 1 loading, 2 end),
 * the refresh and load-more flags, and each received page (the first replaces, the next append).
 */
public final class WallpaperThemeViewModel extends ViewModel {

    /**
     * Null until the first page has loaded, so readers must handle a missing page number.
     */
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();

    public final MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public final MutableLiveData<Integer> loadMoreState = new MutableLiveData<>();

    /**
     * A first page replaces the grid's rows and a next page appends to them. Both are raw Lists
     * that observers cast.
     */
    public final MutableLiveData<List> firstPageList = new MutableLiveData<>();

    public final MutableLiveData<List> nextPageList = new MutableLiveData<>();
}

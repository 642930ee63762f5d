package support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_home_child: the pull-to-refresh root and the page's list.
 */
public final class BindingHolder {

    public final SwipeRefreshLayout root;

    public final RecyclerView content;

    /**
     * Stores the two views as given; nothing is looked up here.
     */
    public BindingHolder(SwipeRefreshLayout root, RecyclerView content, int kind) {
        this.root = root;
        this.content = content;
    }
}

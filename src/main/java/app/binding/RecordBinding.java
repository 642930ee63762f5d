/*
 * Inflates the record list screen and looks up its empty-state label, pull-to-refresh container,
 * list and delete button once. The lookup happens in the private constructor, which is reached
 * only through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of fragment_record.
 */
public final class RecordBinding {

    public final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    /**
     * SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so every
     * load path, including a failing one, has to clear it.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatButton deleteButton;

    private RecordBinding(android.widget.LinearLayout root) {
        this.root = root;
        emptyText = root.findViewById(R.id.record_tv_empty);
        refreshLayout = root.findViewById(R.id.record_refresh);
        recyclerView = root.findViewById(R.id.record_recycler);
        deleteButton = root.findViewById(R.id.record_bt_delete);
    }

    public static RecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Assumes a LinearLayout root. Passing attach true with a parent returns the parent
        // instead, which this cast does not expect.
        return new RecordBinding((android.widget.LinearLayout) inflater.inflate(R.layout.fragment_record, parent, attach));
    }

    public android.widget.LinearLayout getRoot() {
        return root;
    }
}

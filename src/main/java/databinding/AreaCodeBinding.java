/*
 * Inflates activity_area_code without a parent and looks up its back button, search field and list
 * once at construction, so callers use the fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;

/**
 * Views of activity_area_code.
 */
public final class AreaCodeBinding {
    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatEditText searchEdit;
    public final RecyclerView list;

    private AreaCodeBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.area_code_ib_back);
        searchEdit = root.findViewById(R.id.area_code_et_search);
        list = root.findViewById(R.id.area_code_rv);
    }

    public static AreaCodeBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root; the cast fails if
        // that root stops being a LinearLayout.
        return new AreaCodeBinding((LinearLayout) inflater.inflate(R.layout.activity_area_code, null, false));
    }
}

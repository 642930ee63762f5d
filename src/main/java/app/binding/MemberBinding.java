/*
 * Inflates activity_member and finds its back button, tabs and list once, so the screen reads them
 * as final fields. The constructor is private, so inflate is the only way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of activity_member.
 */
public final class MemberBinding {

    public final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private MemberBinding(android.widget.LinearLayout root) {
        this.root = root;
        // findViewById returns null when the id is absent from this layout, so a field ends up
        // null here instead of failing.
        backButton = root.findViewById(R.id.member_ib_back);
        tabs = root.findViewById(R.id.member_tabs);
        recyclerView = root.findViewById(R.id.member_recycler);
    }

    public static MemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The cast assumes the layout's root is a LinearLayout, and any other root throws
        // ClassCastException. With attach true and a non-null parent, inflate returns the parent
        // instead of the layout root, which this cast does not expect.
        return new MemberBinding((android.widget.LinearLayout) inflater.inflate(R.layout.activity_member, parent, attach));
    }

    public android.widget.LinearLayout getRoot() {
        return root;
    }
}

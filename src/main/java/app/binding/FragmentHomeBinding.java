/*
 * Inflates the home tab's layout and finds the tab strip and the pager under it, so the fragment
 * can link them. Instances come only from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torroro.save.R;

/**
 * Views of fragment_home: the page tabs over the pager of the two home pages.
 */
public final class FragmentHomeBinding {

    public final LinearLayout root;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    private FragmentHomeBinding(LinearLayout root) {
        this.root = root;
        tabs = root.findViewById(R.id.home_tabs);
        pager = root.findViewById(R.id.home_pager);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent; the fragment returns the root as its view.
        return new FragmentHomeBinding((LinearLayout) inflater.inflate(R.layout.fragment_home, parent, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

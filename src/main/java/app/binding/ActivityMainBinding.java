/*
 * Inflates the main screen's layout and finds the container that holds the tabs' content and the
 * bottom navigation. Instances come only from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torroro.save.R;

/**
 * Views of activity_main: the tab container and the bottom navigation.
 */
public final class ActivityMainBinding {

    public final LinearLayout root;

    public final FrameLayout container;

    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        container = root.findViewById(R.id.main_container);
        bottomNavigation = root.findViewById(R.id.main_bottom_nav);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is detached until the caller places it.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Keeps a navigation bar's checked menu items in step with the current destination of a
 * NavigationController. The bar is held through a weak reference. Once it is collected, the next
 * update removes this object from the controller's destinationListeners instead of touching the
 * menu.
 */
package app.nav;

import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import nav.NavigationController;
import nav.NavigationDestination;

import navbar.NavigationBar;

import navutil.NavigationMatcher;

public final class NavMenuSync {
    public final NavigationController navController;
    public final WeakReference viewRef;

    public NavMenuSync(WeakReference reference, NavigationController navController) {
        this.viewRef = reference;
        this.navController = navController;
    }

    public final void updateCheckedItems(NavigationController controller, NavigationDestination destination) {
        NavigationBar view = (NavigationBar) this.viewRef.get();
        if (view == null) {
            // 视图已被回收，不再监听目的地变化
            NavigationController navController = this.navController;
            navController.destinationListeners.remove(this);
            return;
        }
        Menu navigationView = view.getMenu();
        int size = navigationView.size();
        // Every item matching the destination is checked; items are never unchecked here.
        for (int i = 0; i < size; i++) {
            MenuItem menuItem = navigationView.getItem(i);
            if (NavigationMatcher.matchesDestination(destination, menuItem.getItemId())) {
                menuItem.setChecked(true);
            }
        }
    }
}

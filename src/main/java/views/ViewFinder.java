package views;

import android.view.View;

import util.AppUtils2;

/**
 * The other version's name of {@link AppUtils2#findChildViewById} (its login fragments look their
 * views up through it).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return AppUtils2.findChildViewById(root, id);
    }
}

package base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialogs: the layout's own shape on a transparent window, as wide as the screen.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and nothing is changed
        // then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // This runs after super.onStart, once the window exists. The transparent background
            // lets the layout's own shape show, and full width replaces the dialog's default
            // width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

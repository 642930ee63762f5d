package app.save.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.widget.NestedScrollView;

import com.torroro.save.ui.save.SaveFragment;

/**
 * Builds each child of the bulletin text switcher; a ViewSwitcher calls makeView for each of its
 * two children.
 */
public final class SaveTitleFactory implements ViewSwitcher.ViewFactory {

    public final SaveFragment fragment;

    public SaveTitleFactory(SaveFragment saveFragment) {
        this.fragment = saveFragment;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        int flag = SaveFragment.flag;
        SaveFragment saveFragment = this.fragment;
        saveFragment.getClass();
        // The fragment's root view supplies the context, so the binding must exist before the
        // switcher asks for views.
        TextView textView = new TextView(((NestedScrollView) saveFragment.binding.root).getContext());
        textView.setTextSize(11.0f);
        // -16777216 is 0xFF000000, opaque black.
        textView.setTextColor(-16777216);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity 16 is CENTER_VERTICAL; with a single ellipsized line, long titles end in "..."
        // rather than wrapping.
        textView.setGravity(16);
        // -1 is MATCH_PARENT in both directions, so the text fills the switcher frame.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return textView;
    }
}

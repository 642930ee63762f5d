/*
 * Builds each child view a ViewSwitcher shows: a black, single-line TextView that fills its parent
 * and is centred vertically. The switcher calls makeView for every child it needs, so all children
 * get the same styling.
 */
package app.save.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torroro.save.ui.save.SaveFragment;

public final class SaveTitleFactory implements ViewSwitcher.ViewFactory {

    public final SaveFragment fragment;

    public SaveTitleFactory(SaveFragment saveFragment) {
        this.fragment = saveFragment;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        SaveFragment saveFragment = this.fragment;
        TextView textView = new TextView(saveFragment.binding.root.getContext());
        // The single-float setTextSize uses sp units, so the text scales with the user's font-size
        // setting.
        textView.setTextSize(11.0f);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // With a single ellipsized line, long titles end in "..." rather than wrapping.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // ViewSwitcher extends FrameLayout, so FrameLayout params are used; MATCH_PARENT fills the
        // switcher, and together with the vertical gravity this centres the line in its height.
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }
}

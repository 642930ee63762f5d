/*
 * Inflates the web screen's layout and keeps its back button, title and WebView as fields for the
 * screen to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.torroro.save.R;

/**
 * Views of activity_web.
 */
public final class WebBinding {
    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatTextView titleText;
    public final WebView webView;

    private WebBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.web_ib_back);
        titleText = root.findViewById(R.id.web_tv_title);
        webView = root.findViewById(R.id.web_wv);
    }

    /**
     * With no parent, the root's layout_ attributes are dropped and the caller attaches root
     * itself; the layout's root must be a LinearLayout for the cast.
     */
    public static WebBinding inflate(LayoutInflater inflater) {
        return new WebBinding((LinearLayout) inflater.inflate(R.layout.activity_web, null, false));
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of fragment_about_us.
 */
public final class AboutUsBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView versionText;

    private AboutUsBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.about_us_ib_back);
        logoImage = root.findViewById(R.id.about_us_img_logo);
        nameText = root.findViewById(R.id.about_us_tv_name);
        versionText = root.findViewById(R.id.about_us_tv_version);
    }

    public static AboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new AboutUsBinding((androidx.constraintlayout.widget.ConstraintLayout) inflater.inflate(R.layout.fragment_about_us, parent, attach));
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}

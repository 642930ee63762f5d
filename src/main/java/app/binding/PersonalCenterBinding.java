/*
 * Inflates the personal center layout and fetches the back button, phone label, nickname field and
 * save button in the constructor. Every field is therefore set as soon as the instance exists, and
 * inflate is the only entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of activity_personal_center.
 */
public final class PersonalCenterBinding {

    public final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatTextView phoneText;
    /**
     * AppCompatEditText, which this extends, marks getText as nullable, so check the result before
     * calling toString when reading the nickname.
     */
    public final com.google.android.material.textfield.TextInputEditText nicknameInput;
    public final androidx.appcompat.widget.AppCompatButton saveButton;

    private PersonalCenterBinding(android.widget.LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.personal_ib_back);
        phoneText = root.findViewById(R.id.personal_tv_phone);
        nicknameInput = root.findViewById(R.id.personal_et_nickname);
        saveButton = root.findViewById(R.id.personal_bt_save);
    }

    public static PersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Assumes the layout root is a LinearLayout. With attach true and a parent, inflate
        // returns the parent, and the cast would not get the layout root.
        return new PersonalCenterBinding((android.widget.LinearLayout) inflater.inflate(R.layout.activity_personal_center, parent, attach));
    }

    public android.widget.LinearLayout getRoot() {
        return root;
    }
}

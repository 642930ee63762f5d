/*
 * Runs one fixed action each time an RxJava stream emits, and ignores the emitted value. Most
 * actions pass a picker code to ClipFragment.openPicker. Action 7 instead guards the folder screen
 * with a password kept in the default MMKV store: it asks the user to set one when none is saved
 * and to enter it otherwise.
 */
package app.ui.handler;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torroro.save.R;
import com.torroro.save.ui.clip.ClipFragment;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.functions.Consumer;

public final class ClipActionConsumer implements Consumer {

    /**
     * Fixed at construction. Values 0–6 and 8–11 map to picker codes in a non-sequential order,
     * for example 0 to 1, 1 to 10, 4 to 2 and 8 to 5, and any value outside 0–11 falls to code 9.
     */
    public final int action;

    public final ClipFragment fragment;

    public ClipActionConsumer(ClipFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0: {
                fragment.openPicker(1);
                return;
            }
            case 1: {
                fragment.openPicker(10);
                return;
            }
            case 2: {
                fragment.openPicker(11);
                return;
            }
            case 3: {
                fragment.openPicker(12);
                return;
            }
            case 4: {
                this.fragment.openPicker(2);
                return;

            }
            case 5: {
                this.fragment.openPicker(3);
                return;
            }
            case 6: {
                this.fragment.openPicker(4);
                return;
            }
            case 7: {
                MMKV kv = MMKV.defaultMMKV();
                // A null result means no password was ever stored, which selects the set-password
                // dialog; an empty stored string still counts as set.
                String password = kv.decodeString("folder_password");
                Dialog passwordDialog;
                if (password == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.binding.root.getContext());
                    View view = fragment.getLayoutInflater().inflate(R.layout.dialog_folder_password, null);
                    TextView titleView = view.findViewById(R.id.folderPassword_tv_title);
                    EditText passwordEdit = view.findViewById(R.id.folderPassword_et_password);
                    titleView.setText("设置密码");
                    // Confirming saves the typed text as the new password through
                    // InputDialogClickListener mode 0.
                    builder.setView(view)
                            .setPositiveButton("确定", new InputDialogClickListener(passwordEdit, kv))
                            .setNegativeButton("取消", new DismissClickListener(0));
                    // Cancel uses DismissClickListener modes 0 and 1, which do nothing in their
                    // handler, so closing relies on the dialog dismissing itself after a button
                    // press.
                    passwordDialog = builder.create();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.binding.root.getContext());
                    View view = fragment.getLayoutInflater().inflate(R.layout.dialog_folder_password, null);
                    TextView titleView = view.findViewById(R.id.folderPassword_tv_title);
                    EditText passwordEdit = view.findViewById(R.id.folderPassword_et_password);
                    titleView.setText("输入密码");
                    // Confirming compares the typed text with the stored password through
                    // DialogConfirmListener mode 0, which opens FolderActivity only on an exact
                    // match.
                    builder.setView(view)
                            .setPositiveButton("确定", new DialogConfirmListener(fragment, passwordEdit, password, 0))
                            .setNegativeButton("取消", new DismissClickListener(1));
                    passwordDialog = builder.create();
                }
                passwordDialog.show();
                return;
            }
            case 8: {
                this.fragment.openPicker(5);
                return;
            }
            case 9: {
                this.fragment.openPicker(6);
                return;
            }
            case 10: {
                this.fragment.openPicker(7);
                return;
            }
            case 11: {
                this.fragment.openPicker(8);
                return;
            }
            default: {
                this.fragment.openPicker(9);
                return;
            }
        }
    }
}

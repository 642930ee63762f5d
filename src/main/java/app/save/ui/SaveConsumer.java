/*
 * Acts as the save screen's Rx consumer and does one of four things by kind: opens a bulletin in
 * WebActivity, opens the first banner's external link, starts a save, or records typed link text.
 * The save branch checks login, hides the keyboard and requests storage permission with a kind 0
 * SaveCallback, whose onGranted sends the download request. Values arrive untyped and are cast for
 * each kind, so each instance must be subscribed to a stream whose items match that cast, or
 * accept throws a ClassCastException.
 */
package app.save.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.torroro.save.model.bean.HttpBeanBanner;
import com.torroro.save.model.bean.HttpBeanBulletin;
import com.torroro.save.ui.save.SaveFragment;
import com.torroro.save.ui.welcome.WebActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import task.StoragePermission;

import util.AppUtils2;

public final class SaveConsumer implements Consumer {

    public final int kind;

    public final SaveFragment fragment;

    public SaveConsumer(SaveFragment saveFragment, int kind) {
        this.kind = kind;
        this.fragment = saveFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                HttpBeanBulletin httpBeanBulletin = (HttpBeanBulletin) obj;
                SaveFragment saveFragment = this.fragment;
                // The bulletin's title and content go to WebActivity as the "title" and "body"
                // extras.
                saveFragment.startActivity(new Intent(saveFragment.binding.root.getContext(), WebActivity.class).putExtra("title", httpBeanBulletin.getTitle()).putExtra("body", httpBeanBulletin.getContent()));
                return;
            }
            case 1: {
                List list = (List) obj;
                SaveFragment saveFragment = this.fragment;
                // An empty list opens nothing; otherwise only the banner at index 0 is used, even
                // when there are several.
                if (list.size() <= 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(((HttpBeanBanner) list.get(0)).getOutsideChain()));
                try {
                    saveFragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app for this link
                }
                return;
            }
            case 2: {
                SaveFragment saveFragment = this.fragment;
                // Without login the save is not started; the login dialog is asked for instead.
                if (AppUtils2.isLoggedIn()) {
                    // Focus is cleared and the keyboard hidden before the permission request, so
                    // the dialog or download starts with the input closed.
                    saveFragment.binding.linkInput.clearFocus();
                    KeyboardUtils.hideSoftInput(saveFragment.binding.root);
                    StoragePermission.request(new SaveCallback(saveFragment, 0));
                    return;
                }
                saveFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                return;
            }
            default: {
                CharSequence value = (CharSequence) obj;
                // The text is stored on the fragment as link, which SaveCallback.onGranted later
                // reads and cleans.
                this.fragment.link = value.toString();
                return;
            }
        }
    }
}

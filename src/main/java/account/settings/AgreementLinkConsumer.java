/*
 * Opens the in-app web page for one of two agreement documents when a click event arrives. The
 * action fixed at construction picks the title and link extras, and the binding's root view
 * supplies the context for the intent.
 */
package account.settings;

import android.content.Intent;

import com.torroro.save.ui.mine.set.SetUpActivity;
import com.torroro.save.ui.welcome.WebActivity;

import app.binding.SetUpBinding;

import io.reactivex.rxjava3.functions.Consumer;

public final class AgreementLinkConsumer implements Consumer {
    public final int action;
    public final SetUpActivity activity;
    public final SetUpBinding binding;

    public AgreementLinkConsumer(SetUpActivity activity, SetUpBinding binding, int action) {
        this.action = action;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void accept(Object o) {
        // Only action 0 selects the first document; every other value, negatives included, opens
        // the second. The event object is ignored.
        if (action == 0) {
            activity.startActivity(new Intent(binding.root.getContext(), WebActivity.class)
                    .putExtra("title", "\u7528\u6237\u534f\u8bae")
                    .putExtra("link", "https://www.vendor.example/#/UserAgreement"));
        } else {
            activity.startActivity(new Intent(binding.root.getContext(), WebActivity.class)
                    .putExtra("title", "\u9690\u79c1\u534f\u8bae")
                    .putExtra("link", "https://www.vendor.example/#/PrivacyPolicy"));
        }
    }
}

/*
 * Applies the cancel-account view model's LiveData and the area-code picker's result to the form,
 * with one instance per kind of value. Countdown labels are strings and drive the get-code button
 * directly. Every other LiveData value is taken as an HttpBean reply: its message is always shown
 * as a toast, and a code of "0" marks success. A successful get-code reply starts a 60-tick
 * countdown handed to the view model, and a successful cancel reply signs out and closes both the
 * dialog and its activity.
 */
package callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.mine.set.CancelAccountFragment;

import java.util.concurrent.TimeUnit;

import account.viewmodel.CountdownConsumer;
import account.viewmodel.CountdownFunction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import util.AppUtils2;

/**
 * The cancel-account form's observers: 0 the code button's countdown label, 1 a reply's message,
 * 2 the get-code reply (sent: 60 s countdown), 3 the cancel reply (done: sign out, close settings);
 * and the area-code result (4).
 */
public final class CancelAccountObserver implements Observer, ActivityResultCallback {
    public final CancelAccountFragment fragment;
    public final int action;

    public CancelAccountObserver(CancelAccountFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onChanged(Object o) {
        if (action == 0) {
            fragment.binding.getSmsButton.setText((String) o);
            // The button stays disabled for every countdown label and is enabled only when the
            // label equals CountdownFunction.READY.
            fragment.binding.getSmsButton.setEnabled(CountdownFunction.READY.equals(o));
            return;
        }
        HttpBean bean = (HttpBean) o;
        // Success is a code of exactly "0"; a null code counts as failure rather than throwing.
        boolean ok = "0".equals(bean.getCode());
        AppUtils2.showToast(fragment.requireContext(), bean.getMessage());
        if (action == 2 && ok) {
            // The first tick comes at once and then one every 1000 ms; take(60) stops after 60
            // ticks, so labels are emitted at 0 s through 59 s.
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownFunction(2))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(fragment.viewModel, 2)).isDisposed();
        } else if (action == 2) {
            // A failed send re-enables the button that CancelAccountCallback disabled, so the user
            // can try again.
            fragment.binding.getSmsButton.setEnabled(true);
        } else if (action == 3 && ok) {
            // The order is to sign out first, then close this dialog, then finish the host
            // activity.
            AppUtils2.logout();
            fragment.dismiss();
            fragment.requireActivity().finish();
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled picker, or a result without data, leaves the current area code unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            fragment.binding.areaCodeButton.setText(result.getData().getStringExtra("areaCode"));
        }
    }
}

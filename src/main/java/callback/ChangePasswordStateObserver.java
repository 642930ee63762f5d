/*
 * Applies the change-password view model's LiveData and the area-code picker result to the screen,
 * with one instance per kind. Kind 0 takes countdown labels and kind 2 takes the Boolean form
 * check. Any other kind is handed an HttpBean reply, whose message is shown as a toast and whose
 * code "0" means success. A successful get-code reply starts a 60-tick countdown, and a successful
 * change leaves the screen through the back dispatcher.
 */
package callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.mine.set.ChangePasswordFragment;

import java.util.concurrent.TimeUnit;

import account.viewmodel.CountdownConsumer;
import account.viewmodel.CountdownFunction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import util.AppUtils2;

/**
 * ChangePasswordFragment's observers: 0 the code button's countdown label, 1 the get-code reply
 * (sent: 60 s countdown), 2 change enabled by a complete form, 3 the change reply (done: back);
 * 4 the area-code result.
 */
public final class ChangePasswordStateObserver implements Observer, ActivityResultCallback {
    public final ChangePasswordFragment fragment;
    public final int kind;

    public ChangePasswordStateObserver(ChangePasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object o) {
        if (kind == 0) {
            fragment.binding.getSmsButton.setText((String) o);
            fragment.binding.getSmsButton.setEnabled(CountdownFunction.READY.equals(o));
        } else if (kind == 2) {
            // Unboxes the form check posted by ChangePasswordClickConsumer, so the change button
            // follows it on every edit.
            fragment.binding.changeButton.setEnabled((Boolean) o);
        } else {
            HttpBean bean = (HttpBean) o;
            // Success is a code of exactly "0"; a null code counts as failure.
            boolean ok = "0".equals(bean.getCode());
            AppUtils2.showToast(fragment.requireContext(), bean.getMessage());
            if (kind == 1 && ok) {
                // Ticks come at 0 s and then every 1000 ms; take(60) ends the run after 60 labels,
                // the last at 59 s.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownFunction(2))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(fragment.viewModel, 2)).isDisposed();
            } else if (kind == 1) {
                // A failed send re-enables the button that ChangePasswordClickConsumer disabled.
                fragment.binding.getSmsButton.setEnabled(true);
            } else if (ok) {
                // Only a successful change reply leaves the screen; a failed one just shows its
                // toast and keeps the form.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled picker, or a result without data, keeps the current area code.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            fragment.binding.areaCodeButton.setText(result.getData().getStringExtra("areaCode"));
        }
    }
}

/*
 * Applies the WeChat-unbind view model's values and the area-code pick to the screen; one class
 * serves each observed value by kind, and kind 4 is used as the activity-result callback.
 */
package unbind;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.ui.mine.set.UnbindWechatFragment;

import util.AppUtils2;

/**
 * UnbindWechatFragment's observers: 0 the unbind reply's message, 1 get-code enabled by a valid
 * phone, 2 unbind enabled by a code, 3 the unbind done (back); 4 the area-code result.
 */
public final class UnbindStateObserver implements Observer, ActivityResultCallback {
    public final UnbindWechatFragment fragment;
    public final int kind;

    public UnbindStateObserver(UnbindWechatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object o) {
        if (kind == 0) {
            AppUtils2.showToast(fragment.requireContext(), ((HttpBean) o).getMessage());
        } else if (kind == 1) {
            fragment.binding.unbindWechatBtGetSms.setEnabled((Boolean) o);
        } else if (kind == 2) {
            fragment.binding.unbindWechatBtUnbind.setEnabled((Boolean) o);
        } else if ("0".equals(((HttpBean) o).getCode())) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled pick or one without data keeps the previous area code; an accepted one is
        // saved on the fragment and shown on the button, whose text is what the unbind requests
        // send.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            fragment.areaCode = result.getData().getStringExtra("areaCode");
            fragment.binding.unbindWechatBtAreaCode.setText(fragment.areaCode);
        }
    }
}

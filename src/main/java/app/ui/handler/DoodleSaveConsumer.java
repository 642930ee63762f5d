/*
 * Saves the doodle in two stages. Action 0 locks the save button, shows a waiting dialog and
 * starts a SaveTask on a new thread. A second instance with action 1 receives the task's Boolean
 * on the main thread, shows a success or failure toast and finishes the activity.
 */
package app.ui.handler;

import com.torroro.save.ui.clip.PictureDoodleActivity;

import dialog.WaitingDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import task.SaveTask;
import util.AppUtils2;

public final class DoodleSaveConsumer implements Consumer {
    public final PictureDoodleActivity activity;
    public final int action;

    public DoodleSaveConsumer(PictureDoodleActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0: {
                // Disabling the button before the task starts keeps a second tap from launching a
                // parallel save; the result branch does not re-enable it, since the activity
                // closes.
                activity.binding.saveButton.setClickable(false);
                activity.binding.saveButton.setEnabled(false);
                //等待窗口
                WaitingDialog progressDialog = new WaitingDialog();
                progressDialog.show(activity.getSupportFragmentManager(), "WaitingDialog");
                //保存任务
                Observable observable = Observable.create(new SaveTask(activity, 3));
                // subscribeOn moves the save off the UI thread, and observeOn brings the result
                // back so the toast and finish run on the main thread; the Disposable is not kept.
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DoodleSaveConsumer(activity, 1))
                        .isDisposed();
                break;
            }
            default: {
                Boolean result = (Boolean) o;
                String resultMessage = result.booleanValue() ? "保存成功" : "保存失败";
                AppUtils2.showToast(activity.binding.getRoot().getContext(), resultMessage);
                activity.finish();
                break;
            }
        }
    }
}

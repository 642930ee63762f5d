/*
 * Handles broadcasts in one of two ways, fixed at construction by mode. Modes 0 and 1 register an
 * app id with the IWXAPI held in target. Every other mode decodes the broadcast_data JSON extra
 * into a BeanBroadcast and uses its type to update MainActivity's view model, dialogs and toasts.
 * helper and target are typed Object and hold different classes per mode, so onReceive casts them,
 * and arguments that do not match the mode fail there with ClassCastException.
 */
package app.glide.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torroro.save.ThisApplication;
import com.torroro.save.model.bean.BeanBroadcast;
import com.torroro.save.model.bean.BeanEventLink;
import com.torroro.save.ui.main.DialogBindingFragment;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.main.MainCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import util.AppUtils2;

/**
 * Registers the WeChat app (modes 0 and 1) or forwards download status broadcasts to the main screen.
 */
public final class DownloadStatusReceiver extends BroadcastReceiver {
	public final Object helper;
	/**
	 * Holds the IWXAPI in modes 0 and 1, or the MainCallback that onReceive casts to MainActivity.
	 */
	public final Object target;
	public final int mode;

	/**
	 * Creates a receiver that registers the WeChat app when it receives a broadcast.
	 */
	public DownloadStatusReceiver(ThisApplication context, IWXAPI iwxapi, int mode) {
		this.mode = mode;
		helper = context;
		target = iwxapi;
	}

	/**
	 * The callback passed in must be a MainActivity, because onReceive casts it to reach viewModel
	 * and the fragment manager.
	 */
	public DownloadStatusReceiver(MainCallback target) {
		// Mode 2 is what makes onReceive read the broadcast data. helper must be a Gson for
		// that path.
		mode = 2;
		this.target = target;
		helper = new Gson();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Object receiverTarget = target;
		switch (mode) {
			case 0:
				((IWXAPI) receiverTarget).registerApp("wx0000000000000000");
				return;
			case 1:
				((IWXAPI) receiverTarget).registerApp("wx0000000000000000");
				return;
			default:
				final MainCallback callback = (MainCallback) receiverTarget;
				final Gson jsonParser = (Gson) this.helper;
				// receive event message
				final BeanBroadcast data = jsonParser.fromJson(
						intent.getStringExtra("broadcast_data"), BeanBroadcast.class);
				MainActivity activity = (MainActivity) callback;
				// A type outside 0 to 4 matches no case, so such a broadcast changes nothing.
				switch(data.getType()) {
					case 1: // download progress
						activity.viewModel.progress.setValue(data.getProgressI());
						activity.viewModel.progressText.setValue(data.getProgressS());
						activity.viewModel.progressVisibility.setValue(View.INVISIBLE);
						break;
					case 2: // download failed
						// Type 2 sets error type 4 and type 0 below sets 3; both hide the progress
						// bar and show the broadcast's exception in a dialog under the same tag.
						activity.viewModel.errorType = 4;
						activity.viewModel.progressVisibility.setValue(View.INVISIBLE);
						final DialogBindingFragment downloadExceptionDialog =
								new DialogBindingFragment(data.getException(),
										activity, 0);
						downloadExceptionDialog.show(activity.getSupportFragmentManager(),
								"DownloadExceptionDialog");
						break;
					case 0: // download could not start
						activity.viewModel.errorType = 3;
						activity.viewModel.progressVisibility.setValue(View.INVISIBLE);
						DialogBindingFragment downloadExceptionDialog2 = new DialogBindingFragment(
								data.getException(), activity, 0);
						downloadExceptionDialog2.show(activity.getSupportFragmentManager(),
								"DownloadExceptionDialog");
						break;
					case 3: // download completed
						// Completion sets 100 and "100%" whatever the last reported progress was,
						// and raises saving until a type 4 broadcast lowers it.
						activity.viewModel.progress.setValue(100);
						activity.viewModel.progressText.setValue("100%");
						activity.viewModel.saving.setValue(true);
						EventBus.getDefault().post(new BeanEventLink(""));
						break;
					case 4: // saving finished
						activity.onSaveFinished();
						AppUtils2.showToast(activity,
								data.getSaveSuccessCount() + "个保存成功."+data.getSaveFailCount()+ "个保存失败.");
						activity.viewModel.saving.setValue(false);
						break;
				}
				return;
		}
	}
}

/*
 * Routes an Rx event to one of many screen actions: the constructor fixes a mode and a target
 * object, and each accept call casts target to the type that mode expects and acts on it. The
 * emitted value is read only in modes 2, 13 and 15; the other modes treat it as a bare trigger.
 * Editing modes 3 to 8 share one sequence: pause playback, disable the save button, show a waiting
 * dialog, then pass the video path and filter arguments to AppUtils2.startClipTask with a
 * SaveTaskFactory for the result. Any mode from 20 up, or below 0, falls to the update branch.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torroro.save.ui.clip.VideoCropDurationActivity;
import com.torroro.save.ui.clip.VideoCropSizeActivity;
import com.torroro.save.ui.clip.VideoMirrorSymmetryActivity;
import com.torroro.save.ui.clip.VideoRemovalDebrisActivity;
import com.torroro.save.ui.clip.VideoShiftActivity;
import com.torroro.save.ui.clip.VideoToGifActivity;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.torroro.save.ui.home.HomeFragmentChild;
import com.torroro.save.ui.home.WallpaperThemeActivity;
import com.torroro.save.ui.login.AreaCodeActivity;
import com.torroro.save.ui.main.DialogBindingFragment;
import com.torroro.save.ui.mine.member.PayDialog;
import com.torroro.save.ui.mine.record.DownloadRecordActivity;
import com.torroro.save.ui.mine.set.AboutUsActivity;
import com.torroro.save.ui.welcome.ProtocolActivity;
import com.torroro.save.ui.welcome.UpdateActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.worker.ResultHandler;
import app.ui.dialog.FolderAddDialog;
import dialog.WaitingDialog;
import request.RequestParams;
import util.AppUtils2;
import app.binding.SetUpBinding;
import notification.SaveTaskFactory;
import api.ApiClient;
import api.ApiService;
import x1.BatchFileTask;
import x1.SaveResultView;

/**
 * Click and result handlers of several screens; mode picks the case.
 */
public final class ActionConsumer implements Consumer<Object> {
    /**
     * Selects the switch branch in accept; it must match the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int mode;
    /**
     * The screen, binding, dialog or task that the chosen branch acts on; held as Object and cast
     * again on every event.
     */
    public final Object target;

    public ActionConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Most branches touch views directly, so the stream feeding this consumer must deliver on the
     * Android main thread.
     */
    @Override
    public void accept(Object object) throws Throwable {
        switch (mode) {
            case 0:
                // Runs the download task on the calling thread; an exception it throws passes out
                // of accept to the stream's error handling.
                DownloadTask task = (DownloadTask) target;
                task.execute();
                break;
            case 1:
                BatchFileTask batchTask = (BatchFileTask) target;
                // The batch cursor moves before it is checked: with three files, the events after
                // files one and two move index to 1 and 2 and process the next file, while the
                // event after the third moves it to 3 and takes the else branch.
                batchTask.index++;
                if (batchTask.index < batchTask.files.size()) {
                    batchTask.processNext();
                } else {
                    // Batch done: the callback is cast to the folder details screen, which hides
                    // its loading state and reloads the folder listing so the adapter shows the
                    // files now on disk.
                    FolderDetailsActivity detailsActivity = (FolderDetailsActivity) batchTask.callback;
                    detailsActivity.viewModel.showLoading.setValue(false);
                    List<File> list = FileUtils.listFilesInDir(detailsActivity.folderPath);
                    detailsActivity.adapter.replaceFiles(list);
                }
                break;
            case 2:
                SaveResultView saveResultView = (SaveResultView) target;
                // The emitted Boolean picks the success or failure text the result view shows.
                saveResultView.showResult(((Boolean) object).booleanValue() ? "保存成功" : "保存失败");
                break;
            case 3:
                VideoCropDurationActivity videoCropDurationActivity = (VideoCropDurationActivity) target;
                // Playback is paused and the save button made both unclickable and disabled before
                // the waiting dialog appears, so no further taps reach it while the clip task
                // runs.
                videoCropDurationActivity.player.pause();
                videoCropDurationActivity.binding.saveButton.setClickable(false);
                videoCropDurationActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoCropDurationActivity.getSupportFragmentManager(), "WaitingDialog");

                // The start offset is sent as the text shown in the start label, while the length
                // is computed from the numeric fields.
                String startTime = videoCropDurationActivity.binding.startTimeText.getText().toString();
                // Long division truncates: startTime 1500 and endTime 4200 give (4200 - 1500) /
                // 1000 = 2.
                String duration = String.valueOf((videoCropDurationActivity.endTime - videoCropDurationActivity.startTime) / 1000L);
                HashMap<String, String> filterArgs = new HashMap<>();
                filterArgs.put("startTime", startTime);
                filterArgs.put("duration", duration);
                AppUtils2.startClipTask(videoCropDurationActivity.binding.getRoot().getContext(), 2, videoCropDurationActivity.videoPath, filterArgs, new SaveTaskFactory(videoCropDurationActivity, 4));
                break;
            case 4:
                VideoCropSizeActivity videoCropSizeActivity = (VideoCropSizeActivity) target;
                videoCropSizeActivity.player.pause();
                videoCropSizeActivity.binding.saveButton.setClickable(false);
                videoCropSizeActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoCropSizeActivity.getSupportFragmentManager(), "WaitingDialog");
                // The cut array is read as left, top, right, bottom at indices 0 to 3, in the
                // preview frame's coordinates.
                float[] frameCutArr = videoCropSizeActivity.cropView.getCutArr();
                //裁剪位置根据宽高比例转换
                float x1percent = videoCropSizeActivity.videoWidth / (float) videoCropSizeActivity.frameWidth;
                // Preview coordinates are scaled to video pixels and truncated: video width 1920
                // over frame width 960 gives 2.0, so left 10 and right 490 become x 20 and w 960.
                int x = (int) (frameCutArr[0] * x1percent);
                int w = (int) ((frameCutArr[2] - frameCutArr[0]) * x1percent);
                float y1percent = videoCropSizeActivity.videoHeight / (float) videoCropSizeActivity.frameHeight;
                int y = (int) (frameCutArr[1] * y1percent);
                int h = (int) ((frameCutArr[3] - frameCutArr[1]) * y1percent);
                // An edge below 1 is moved to 1 and that size shrinks by 2; for example top 0 and
                // bottom 270 at scale 2.0 give y 0 and h 540, which become y 1 and h 538.
                if (x < 1) {
                    x = 1;
                    w -= 2;
                }
                if (y < 1) {
                    y = 1;
                    h -= 2;
                }
                HashMap<String, String> cropFilterArgs = new HashMap<>();
                cropFilterArgs.put("x", String.valueOf(x));
                cropFilterArgs.put("w", String.valueOf(w));
                cropFilterArgs.put("y", String.valueOf(y));
                cropFilterArgs.put("h", String.valueOf(h));
                // The scaled rectangle goes out with clip type 5, and SaveTaskFactory mode 6
                // handles the result for this screen.
                AppUtils2.startClipTask(videoCropSizeActivity.binding.root.getContext(), 5, videoCropSizeActivity.videoPath, cropFilterArgs, new SaveTaskFactory(videoCropSizeActivity, 6));
                break;
            case 5:
                VideoMirrorSymmetryActivity videoMirrorSymmetryActivity = (VideoMirrorSymmetryActivity) target;
                videoMirrorSymmetryActivity.player.pause();
                videoMirrorSymmetryActivity.binding.saveButton.setClickable(false);
                videoMirrorSymmetryActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoMirrorSymmetryActivity.getSupportFragmentManager(), "WaitingDialog");
                // The mirror type is the tag of the checked button in mirrorGroup, so a button
                // must be checked and carry a tag.
                String tag = ((RadioButton) videoMirrorSymmetryActivity.findViewById(((RadioGroup) videoMirrorSymmetryActivity.binding.mirrorGroup).getCheckedRadioButtonId())).getTag().toString();
                HashMap<String, String> mirrorFilterArgs = new HashMap<>();
                mirrorFilterArgs.put("mirrorType", tag);
                AppUtils2.startClipTask(videoMirrorSymmetryActivity.binding.getRoot().getContext(), 12, videoMirrorSymmetryActivity.videoPath, mirrorFilterArgs, new SaveTaskFactory(videoMirrorSymmetryActivity, 7));
                break;
            case 6:
                VideoRemovalDebrisActivity videoRemovalDebrisActivity = (VideoRemovalDebrisActivity) target;
                videoRemovalDebrisActivity.player.pause();
                videoRemovalDebrisActivity.binding.saveButton.setClickable(false);
                videoRemovalDebrisActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoRemovalDebrisActivity.getSupportFragmentManager(), "WaitingDialog");
                // Same scale-and-clamp steps as the crop branch, using this screen's own cut view
                // and sizes, sent with clip type 4.
                float[] cutFrameArr = videoRemovalDebrisActivity.cropView.getCutArr();
                //裁剪位置根据宽高比例转换
                float x2percent = videoRemovalDebrisActivity.videoWidth / (float) videoRemovalDebrisActivity.frameWidth;
                int cx = (int) (cutFrameArr[0] * x2percent);
                int cw = (int) ((cutFrameArr[2] - cutFrameArr[0]) * x2percent);
                float y2percent = videoRemovalDebrisActivity.videoHeight / (float) videoRemovalDebrisActivity.frameHeight;
                int cy = (int) (cutFrameArr[1] * y2percent);
                int ch = (int) ((cutFrameArr[3] - cutFrameArr[1]) * y2percent);
                if (cx < 1) {
                    cx = 1;
                    cw -= 2;
                }
                if (cy < 1) {
                    cy = 1;
                    ch -= 2;
                }
                HashMap<String, String> cutFilterArgs = new HashMap<>();
                cutFilterArgs.put("x", String.valueOf(cx));
                cutFilterArgs.put("w", String.valueOf(cw));
                cutFilterArgs.put("y", String.valueOf(cy));
                cutFilterArgs.put("h", String.valueOf(ch));
                AppUtils2.startClipTask(videoRemovalDebrisActivity.binding.root.getContext(), 4, videoRemovalDebrisActivity.videoPath, cutFilterArgs, new SaveTaskFactory(videoRemovalDebrisActivity, 8));
                break;
            case 7:
                VideoShiftActivity videoShiftActivity = (VideoShiftActivity) target;
                videoShiftActivity.player.pause();
                videoShiftActivity.binding.saveButton.setClickable(false);
                videoShiftActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoShiftActivity.getSupportFragmentManager(), "WaitingDialog");
                // The tag goes through a float and back, so a tag of "2" is sent as "2.0"; a tag
                // that is not a number throws NumberFormatException.
                float shiftType = Float.parseFloat(((RadioButton) videoShiftActivity.binding.root.findViewById(videoShiftActivity.binding.shiftGroup.getCheckedRadioButtonId())).getTag().toString());
                HashMap<String, String> shiftFilterArgs = new HashMap<>();
                shiftFilterArgs.put("shiftType", String.valueOf(shiftType));
                AppUtils2.startClipTask(videoShiftActivity.binding.root.getContext(), 7, videoShiftActivity.videoPath, shiftFilterArgs, new SaveTaskFactory(videoShiftActivity, 9));
                break;
            case 8:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) target;
                videoToGifActivity.player.pause();
                videoToGifActivity.binding.saveButton.setClickable(false);
                videoToGifActivity.binding.saveButton.setEnabled(false);
                new WaitingDialog().show(videoToGifActivity.getSupportFragmentManager(), "WaitingDialog");
                // GIF conversion sends null filter arguments; only the video path is passed.
                AppUtils2.startClipTask(videoToGifActivity.binding.getRoot().getContext(), 6, videoToGifActivity.videoPath, null, new SaveTaskFactory(videoToGifActivity, 10));
                break;
            case 9:
                FolderActivity folderActivity = (FolderActivity) target;
                // The folder list opens the add dialog in mode 1, while the folder details screen
                // (mode 10) uses mode 0 under a different fragment tag.
                new FolderAddDialog(folderActivity, 1).show(folderActivity.getSupportFragmentManager(), "AddDialog");
                break;
            case 10:
                FolderDetailsActivity folderDetailsActivity = (FolderDetailsActivity) target;
                new FolderAddDialog(folderDetailsActivity, 0).show(folderDetailsActivity.getSupportFragmentManager(), "DetailsAddDialog");
                break;
            case 11:
                HomeFragmentChild homeChildFragment = (HomeFragmentChild) target;
                int pageType = homeChildFragment.pageType;
                RequestParams homeBuilder = RequestParams.create();
                // Requests analysis data for this tab, sending pageType as oneId; ResultHandler
                // mode 1 receives the page type and fragment to handle the reply.
                homeBuilder.put(pageType, "oneId");
                RequestParams params = homeBuilder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.queryAnalysis(params), new ResultHandler(pageType, 1, homeChildFragment));
                break;
            case 12:
                WallpaperThemeActivity wallpaperThemeActivity = (WallpaperThemeActivity) target;
                wallpaperThemeActivity.finish();
                break;
            case 13:
                AreaCodeActivity areaCodeActivity = (AreaCodeActivity) target;
                // The emitted value is the current search field text; this branch only stores it
                // as a string and runs no search.
                CharSequence text = (CharSequence) object;
                areaCodeActivity.searchText = text.toString();
                break;
            case 14:
                DialogBindingFragment dialogBindingFragment = (DialogBindingFragment) target;
                dialogBindingFragment.dismiss();
                break;
            case 15:
                PayDialog payDialog = (PayDialog) target;
                Integer integer = (Integer) object;
                Context context;
                // The emitted Integer is the pay type: 1 is checked through the WeChat SDK, and
                // any other value by whether the app with the given package name is installed.
                if (1 == integer.intValue()) {
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(payDialog.binding.root.getContext(), "YOUR_WECHAT_APP_ID", false);
                    if (!iwxapi.isWXAppInstalled()) {
                        context = payDialog.binding.root.getContext();
                        AppUtils2.showToast(context, "请安装微信");
                        // This break leaves the whole switch, so no order is created while the
                        // needed app is missing.
                        break;
                    }
                } else {
                    if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        context = payDialog.binding.root.getContext();
                        AppUtils2.showToast(context, "请安装支付宝");
                        // Same early exit as above, for the non-1 pay type.
                        break;
                    }
                }
                int id = payDialog.setting.getId();
                int payType = integer;
                // Paying is disabled and loading shown before the order request is sent;
                // ResultHandler mode 2 receives the pay type and dialog to handle the reply.
                payDialog.viewModel.payEnabled.setValue(false);
                payDialog.viewModel.loading.setValue(true);
                RequestParams payBuilder = RequestParams.create();
                // The order request carries the chosen setting's id and the pay type.
                payBuilder.put(id, "settingId");
                payBuilder.put(payType, "payType");
                RequestParams payParams = payBuilder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.createOrder(payParams), new ResultHandler(payType, 2, payDialog));
                break;
            case 16:
                DownloadRecordActivity downloadRecordActivity = (DownloadRecordActivity) target;
                downloadRecordActivity.finish();
                break;
            case 17:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                aboutUsActivity.finish();
                break;
            case 18:
                SetUpBinding setUpBinding = (SetUpBinding) target;
                // Deletes the contents of the external cache dir; only on success is the size
                // label recomputed from the emptied directory, and on failure the old size stays.
                if (FileUtils.deleteFilesInDir(setUpBinding.root.getContext().getExternalCacheDir())) {
                    AppUtils2.showToast(setUpBinding.root.getContext(), "清理成功");
                    setUpBinding.cacheSizeText.setText(FileUtils.getSize(setUpBinding.root.getContext().getExternalCacheDir()));
                } else {
                    AppUtils2.showToast(setUpBinding.root.getContext(), "清理失败");
                }
                break;
            case 19:
                ProtocolActivity protocolActivity = (ProtocolActivity) target;
                protocolActivity.finish();
                break;
            default:
                UpdateActivity updateActivity = (UpdateActivity) target;
                // On the ROM families checked here, the update opens an app-store details page for
                // this package; on any other device it opens a download page in a browser.
                if (RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isVivo() || RomUtils.isOppo()) { // 采用应用市场更新方式
                    String appPkg = updateActivity.getPackageName();
                    Uri uri = Uri.parse("market://details?id=" + appPkg);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager pm = Utils.getApp().getPackageManager();
                    // Lists activities that can handle the market URI, then takes the first one
                    // that belongs to a system app.
                    List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() != 0) {
                        for (ResolveInfo ri : list) {
                            String packageName = ri.activityInfo.packageName;
                            if (AppUtils.isAppSystem(packageName)) {
                                intent.setPackage(packageName);
                                break;
                            }
                        }
                        // Still unset means no system store was found, so the first match in the
                        // list is used.
                        if (StringUtils.isEmpty(intent.getPackage())) {
                            intent.setPackage(list.get(0).activityInfo.packageName);
                        }
                        updateActivity.startActivity(intent);
                    } else {
                        // With no store installed, the update only logs and shows the user
                        // nothing.
                        Log.e("AppStoreUtils", "No app store!");
                    }
                } else { // 下载新版本安装包的方式更新
                    Intent intent = new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://www.pgyer.com/example"));
                    // If no activity can open the page, the exception is caught and the tap does
                    // nothing.
                    try {
                        updateActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no browser here
                    }
                }
        }
    }
}

/*
 * Sets up app-wide libraries when the process starts and tracks the foreground activity so that an
 * expired login can open a screen. onCreate fills AppConstants and registers this object as
 * ApiClient's delegate. It then sets up EventBus, FFmpegKit fonts, MMKV, the ad SDK (skipped on
 * first use), the WeChat API, a broadcast receiver and a notification channel, and finally
 * registers lifecycle callbacks. Three of those callbacks update currentActivity, which
 * startLoginExpiredActivity uses as the context for its Intent.
 */
package com.torroro.save;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.torroro.save.ui.login.LoginExpiredActivity;
import com.blankj.utilcode.util.AppUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import config.AppConstants;

import java.util.Collections;

import app.glide.download.DownloadStatusReceiver;
import app.EventBusIndex;

import org.greenrobot.eventbus.EventBus;

import api.ApiClient;
import api.LoginExpiredListener;

public class ThisApplication extends Application implements LoginExpiredListener, Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity is created, started or resumed, and never cleared when one pauses,
     * stops or is destroyed; it stays null until the first activity callback.
     */
    public Activity currentActivity;

    /**
     * 跳转到登录过期页面
     */
    @Override
    public final void startLoginExpiredActivity() {
        // Setting the shared flag before starting the activity means later calls do nothing while
        // the flag stays true, so repeated expiry reports open at most one screen. It requires
        // currentActivity to have been set by a callback first.
        if (!AppConstants.loginExpiredShowing) {
            AppConstants.loginExpiredShowing = true;
            Intent intent = new Intent(currentActivity, LoginExpiredActivity.class);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * This callback, the start callback and the resume callback all record the activity, so
     * currentActivity follows whichever activity most recently came forward.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppConstants.appStore = getString(R.string.app_store);
        AppConstants.versionName = AppUtils.getAppVersionName();
        AppConstants.versionCode = String.valueOf(AppUtils.getAppVersionCode());

        // Makes this object the listener ApiClient calls, so startLoginExpiredActivity can be
        // reached from network code.
        ApiClient.getInstance().delegate = this;

        //安装默认事件总线
        EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();

        //搜索系统字体
        FFmpegKitConfig.setFontDirectoryList(this, Collections.singletonList("/system/fonts"), null);

        //MMKV
        MMKV.initialize(this);
        // MMKV.initialize must run before defaultMMKV can be obtained.
        MMKV mmkv = MMKV.defaultMMKV();
        // Both stored values are read here but the results are discarded.
        mmkv.decodeString("userId"); //用户id
        mmkv.decodeString("token"); //token

        //首次启动
        boolean firstUse = mmkv.decodeBool("firstUsed", true);
        // decodeBool falls back to true when the key is absent, so on a fresh install the ad SDK
        // is not initialized in this call.
        if (!firstUse) {
            //初始化广告SDK
            GDTAdSdk.init(this, "");
        }

        //微信
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");

        //监听微信刷新广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, receivers registered at runtime must declare an export flag; it is
            // exported because the broadcast comes from another app.
            registerReceiver(new DownloadStatusReceiver(this, wxApi, 0), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            //noinspection UnspecifiedRegisterReceiverFlag
            registerReceiver(new DownloadStatusReceiver(this, wxApi, 1), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }

        //通知管道
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // NotificationChannel needs API 26 or later; download notifications must use the id
        // "download_channel" to land in this channel.
        NotificationChannel notificationChannel = new NotificationChannel("download_channel", "", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("下载素材资源时的进度通知");
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(notificationChannel);

        // From here on, every activity lifecycle event reaches this object and keeps
        // currentActivity up to date.
        registerActivityLifecycleCallbacks(this);
    }
}

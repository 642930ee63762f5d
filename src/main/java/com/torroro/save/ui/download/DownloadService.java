package com.torroro.save.ui.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.torroro.save.R;
import com.torroro.save.model.bean.BeanBroadcast;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import broadcast.BroadcastFilterRecord;
import broadcast.LocalBroadcastManager;
import dispatch.BroadcastDispatchTask;
import downloader.DownloadListener;
import downloader.DownloadTask;
import downloader.ServiceCallback;
import json.Gson;
import notification.NotificationCompatBuilder;
import notification.NotificationManagerCompat;

public class DownloadService extends Service implements DownloadListener , ServiceCallback {

    public static final int DEFAULT_SERVICE_TYPE=0;

    public Looper looper;
    public androidx.appcompat.app.j_2 handler;
    public LocalBroadcastManager localBroadcastManager;
    public NotificationManagerCompat notificationManager;
    public NotificationCompatBuilder notificationBuilder;

    public Disposable disposable;
    public DownloadTask downloadTask;

    public final ArrayList pendingActions =new ArrayList();
    public final TypeToken ossDataListType =new DownloadService$1();
    public final TypeToken realDataListType =new DownloadService$2();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        //新开一个work线程
        HandlerThread handlerThread =new HandlerThread("ServiceThread");
        //设置线程优先级为最高
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        //启动线程
        handlerThread.start();
        //取出HandlerThread的Looper创建对应的handler
        looper =handlerThread.getLooper();
        // The handler runs on the worker looper, so onDestroy must quit that looper or the thread
        // stays alive.
        handler =new androidx.appcompat.app.j_2(this,looper,3);

        //初始化LocalBroadcastManager
        localBroadcastManager =LocalBroadcastManager.getInstance(this);

        //初始化通知相关
        String channelId ="download_channel";

        notificationManager =new NotificationManagerCompat(this);

        // On Android 8 and later, a channel with this id must already exist or the notification
        // may not be shown.
        notificationBuilder =new NotificationCompatBuilder(this,channelId);
        //常驻通知，不可被用户滑动删除
        notificationBuilder.addFlag(Notification.FLAG_ONGOING_EVENT);
        //只提醒用户一次
        notificationBuilder.addFlag(Notification.FLAG_ONLY_ALERT_ONCE);

        notificationBuilder.notification.icon=R.mipmap.logo; //系统必须有的参数
        // Matches progress 0 below, so the first notification reads "0.00%" with an empty bar.
        notificationBuilder.contentText="0.00%";
        notificationBuilder.category="progress";

        notificationBuilder.progressMax=100; //进度最大值 与progress配套使用
        notificationBuilder.progress=0; //当前进度 与progress配套使用
        notificationBuilder.progressIndeterminate=false; //确定false 不确定true

        // Both calls use id 1, so the foreground notification and later updates replace the same
        // entry instead of stacking.
        notificationManager.notify(null,1,notificationBuilder.build());
        startForeground(1,notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent here, possible when the system restarts a service, would throw;
        // START_NOT_STICKY keeps the system from restarting it that way.
        final int serviceType =intent.getIntExtra("service_type",DEFAULT_SERVICE_TYPE);
        final String serviceData =intent.getStringExtra("service_data");
        // handleMessage is called directly, so the work runs on the calling (main) thread, not on
        // the HandlerThread.
        handler.handleMessage(handler.obtainMessage(serviceType,serviceData));
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due finish, then stops the thread; later posts to
        // handler are dropped.
        looper.quitSafely();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    @Override
    public void sendLocalBroadcast(BeanBroadcast msg) {
        Intent mIntent =new Intent();
        mIntent.setPackage(getPackageName());
        mIntent.setAction("com.torroro.shadow.broadcastAction");
        mIntent.putExtra("broadcast_data",new Gson().toJson(msg));

        //匹配本地接收者，匹配成功后立即分发
        LocalBroadcastManager manager =localBroadcastManager;
        // Registered receivers are matched under the manager's own lock so registration changes
        // cannot interleave with matching.
        HashMap receivers =manager.mReceivers;
        boolean matched =false;
        synchronized (receivers) {
            String action =mIntent.getAction();
            String type =mIntent.resolveTypeIfNeeded(manager.mAppContext.getContentResolver());
            Uri data =mIntent.getData();
            String scheme =mIntent.getScheme();
            Set<String> categories =mIntent.getCategories();
            boolean debug =(mIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION)!=0;
            if(debug){
                Log.v("LocalBroadcastManager","Resolving type "+type+" scheme "+scheme+" of intent "+mIntent);
            }
            ArrayList entries =(ArrayList) manager.mActions.get(mIntent.getAction());
            if(entries!=null){
                if(debug){
                    Log.v("LocalBroadcastManager","Action list: "+entries);
                }
                ArrayList receiverList =null;
                for (int index = 0; index < entries.size(); index++) {
                    BroadcastFilterRecord record =(BroadcastFilterRecord) entries.get(index);
                    if(debug){
                        Log.v("LocalBroadcastManager","Matching against filter "+record.filter);
                    }
                    // The broadcasting flag marks a record already picked in this pass, so one
                    // receiver registered twice under the same action gets the intent once.
                    if(record.broadcasting){
                        if(debug){
                            Log.v("LocalBroadcastManager","  Filter's target already added");
                        }
                    }else{
                        int match =record.filter.match(action,type,scheme,data,categories,"LocalBroadcastManager");
                        // A negative result from IntentFilter.match means no match; the codes -4
                        // to -1 give the reason, as logged below.
                        if(match>=0){
                            if(debug){
                                Log.v("LocalBroadcastManager","  Filter matched!  match=0x"+Integer.toHexString(match));
                            }
                            if(receiverList==null){
                                receiverList =new ArrayList<>();
                            }
                            receiverList.add(record);
                            record.broadcasting=true;
                        }else if(debug){
                            String reason;
                            switch (match){
                                case -4:
                                    reason="category";
                                    break;
                                case -3:
                                    reason="action";
                                    break;
                                case -2:
                                    reason="data";
                                    break;
                                case -1:
                                    reason="type";
                                    break;
                                default:
                                    reason="unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager","  Filter did not match: "+reason);
                        }
                    }
                }
                // Flags are reset before dispatch so the next broadcast can pick these records
                // again.
                if(receiverList!=null){
                    for (int index = 0; index < receiverList.size(); index++) {
                        ((BroadcastFilterRecord) receiverList.get(index)).broadcasting=false;
                    }
                    manager.mPendingBroadcasts.add(new BroadcastDispatchTask(mIntent,receiverList,6));
                    // Only one dispatch message is queued at a time; if one is already pending it
                    // will also drain this task.
                    if(!manager.mHandler.hasMessages(1)){
                        manager.mHandler.sendEmptyMessage(1);
                    }
                    matched=true;
                }
            }
        }
        if(matched){
            // Dispatch runs here, outside the lock, and synchronously, so receivers get the intent
            // before this method returns.
            manager.executePendingBroadcasts();
        }
    }

}

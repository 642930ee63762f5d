/*
 * Runs downloads as a started foreground service: each start command becomes a Message whose what
 * is the service type and whose obj is the data string, queued to a DownloadHandler on a
 * max-priority background thread. As progress listener it keeps one ongoing notification with id 1
 * up to date and posts a BeanBroadcast as JSON to local receivers on the main thread. Destroying
 * the service quits the worker looper and disposes any held disposable.
 */
package com.torroro.save.ui.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.torroro.save.R;
import com.torroro.save.model.bean.BeanBroadcast;
import com.torroro.save.model.bean.HttpBeanDownloadOssData;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download.DownloadCallback;
import app.download.DownloadHandler;
import app.download.DownloadTask;
import app.download.ProgressListener;
import com.google.gson.Gson;

public class DownloadService extends Service implements ProgressListener, DownloadCallback {

    public static final int DEFAULT_SERVICE_TYPE=0;
    /** 1 while a download runs (the heartbeat of api items reads it). */
    public static int status;

    public Looper looper;
    public DownloadHandler handler;
    public LocalBroadcastManager localBroadcastManager;
    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public Disposable disposable;
    /**
     * Starts below any real progress value, so the first report, even 0, always passes the
     * duplicate check in onProgress.
     */
    public int lastProgress =-1;
    public DownloadTask downloadTask;

    public final ArrayList pendingActions =new ArrayList();
    /**
     * Gson needs a TypeToken subclass to keep the List element type at runtime; these two are
     * built once for lists of the two download data beans.
     */
    public final TypeToken ossDataListType =new OssDataListType();
    public final TypeToken realDataListType =new RealDataListType();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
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
        // Messages sent to this handler run on the HandlerThread's looper, not on the main thread.
        handler =new DownloadHandler(this,looper);

        //初始化LocalBroadcastManager
        localBroadcastManager =LocalBroadcastManager.getInstance(this);

        //初始化通知相关
        String channelId ="download_channel";

        notificationManager =NotificationManagerCompat.from(this);

        notificationBuilder =new NotificationCompat.Builder(this,channelId);
        //常驻通知，不可被用户滑动删除
        notificationBuilder.setOngoing(true);
        //只提醒用户一次
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setSmallIcon(R.mipmap.logo); //系统必须有的参数
        notificationBuilder.setContentText("0.00%");
        notificationBuilder.setCategory(Notification.CATEGORY_PROGRESS);

        notificationBuilder.setProgress(100,0,false); //进度最大值 当前进度 确定false 不确定true

        // Uses the same id 1 as startForeground and every later notify, so progress updates
        // replace this notification instead of adding new ones.
        notificationManager.notify(null,1,notificationBuilder.build());
        startForeground(1,notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing service_type extra falls back to 0, and service_data is null when absent.
        final int serviceType =intent.getIntExtra("service_type",DEFAULT_SERVICE_TYPE);
        final String serviceData =intent.getStringExtra("service_data");
        // Queued to the HandlerThread, so the downloads run off the main thread.
        handler.sendMessage(handler.obtainMessage(serviceType,serviceData));
        // If the process is killed, the system does not recreate the service until a new start
        // command arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due finish but drops any posted for later.
        looper.quitSafely();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    @Override
    public void onProgress(int progress, String text) {
        // Skips repeated values: reports of 42, 42 and 43 notify and broadcast only twice.
        if (progress == lastProgress) return;
        lastProgress = progress;
        notificationBuilder.setProgress(100,progress,false).setContentText(text);
        notificationManager.notify(null,1,notificationBuilder.build());
        BeanBroadcast broadcast =new BeanBroadcast();
        // Type 1 marks the broadcast as a progress update carrying both the number and its text.
        broadcast.setType(1);
        broadcast.setProgressI(progress);
        broadcast.setProgressS(text);
        sendLocalBroadcast(broadcast);
    }

    @Override
    public void sendLocalBroadcast(BeanBroadcast msg) {
        Intent mIntent =new Intent();
        // Setting the package keeps the intent inside this app.
        mIntent.setPackage(getPackageName());
        mIntent.setAction("com.torroro.shadow.broadcastAction");
        mIntent.putExtra("broadcast_data",new Gson().toJson(msg));

        // Delivered on the main thread (the receivers update LiveData), synchronously there.
        new Handler(Looper.getMainLooper()).post(() -> localBroadcastManager.sendBroadcastSync(mIntent));
    }

    //自定义dataList的类型
    private static class OssDataListType extends TypeToken<List<HttpBeanDownloadOssData>> {
    }

    //自定义dataList的类型
    private static class RealDataListType extends TypeToken<List<HttpBeanDownloadRealData>> {
    }

}

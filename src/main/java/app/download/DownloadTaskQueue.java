package app.download;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class DownloadTaskQueue {
    public float percent = 0;
    public float progress = 0;
    public int index = 0;
    public final ArrayList<DownloadTask> tasks = new ArrayList<>();
    public final DecimalFormat format = new DecimalFormat("#00.00");//设置保留位数
    public final ProgressHolder progressHolder = new ProgressHolder(this);
    public ProgressListener listener;

    public void addTask(DownloadTask task) {
        tasks.add(task);
    }

    public void runCurrent() {
        percent = 100f / tasks.size();
        progress = index * percent;
        DownloadTask task = tasks.get(index);
        task.progressHolder = progressHolder;
        task.execute();
    }
}

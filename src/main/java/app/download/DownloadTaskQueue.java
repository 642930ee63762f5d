/*
 * Runs its download tasks one after another and turns each task's byte progress into an overall
 * percentage through the shared ProgressHolder.
 */
package app.download;

import java.io.IOException;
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

    /** Runs the tasks in order from index on; the first failure stops the queue. */
    public void runAll() throws IOException {
        for (; index < tasks.size(); index++) {
            runCurrent();
        }
        if (listener != null) listener.onProgress(100, "100.00%");
    }

    public void runCurrent() throws IOException {
        // Each task gets an equal share: with 4 tasks percent is 25 and the task at index 2 starts
        // at progress 50, to which ProgressHolder adds the task's own fraction.
        percent = 100f / tasks.size();
        progress = index * percent;
        DownloadTask task = tasks.get(index);
        task.progressHolder = progressHolder;
        task.execute();
    }
}

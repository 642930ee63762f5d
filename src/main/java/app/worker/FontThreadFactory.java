/*
 * Creates threads named "fonts-androidx" as PriorityThread instances that set their own priority
 * to 10 when they start.
 */
package app.worker;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final String name = "fonts-androidx";
    /**
     * Passed to Process.setThreadPriority, where larger values mean lower priority.
     */
    public final int threadPriority = 10;

    public FontThreadFactory() {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.name, this.threadPriority);
    }
}

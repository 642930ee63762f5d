/*
 * A thread that applies its stored priority to itself through Process.setThreadPriority and then
 * runs its Runnable.
 */
package app.worker;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String str, int i) {
        super(runnable, str);
        this.priority = i;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Called inside run so the priority applies to this new thread, not to the thread that
        // created it.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}

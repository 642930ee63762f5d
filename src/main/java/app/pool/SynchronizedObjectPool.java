/*
 * Subclass of SimpleObjectPool whose acquire and release both run while holding the same lock
 * object, so calls from different threads never overlap inside the base pool.
 */
package app.pool;

public final class SynchronizedObjectPool extends objectpool.SimpleObjectPool {
    public final Object lock;

    public SynchronizedObjectPool(int maxPoolSize) {
        super(maxPoolSize, 1);
        this.lock = new Object();
    }

    /**
     * 从池子中取出一个实例
     */
    @Override // objectpool.SimpleObjectPool
    public final Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    /**
     * 将实例放回池子
     */
    @Override // objectpool.SimpleObjectPool
    public final boolean release(Object instance) {
        boolean release;
        // The result of release is captured inside the lock and returned after leaving it.
        synchronized (this.lock) {
            release = super.release(instance);
        }
        return release;
    }
}

/*
 * Contract for pooling instances: acquire takes one out, release gives one back.
 */
package app.pool;

public interface ObjectPool {
    Object acquire();

    boolean release(Object obj);
}

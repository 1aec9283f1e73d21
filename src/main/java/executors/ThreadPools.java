/*
 * Holds one app-wide executor of four threads over an unbounded queue.
 */
package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Shared background thread pool. */
public final class ThreadPools {
    public static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // Lets even the four core threads end after 30 idle seconds instead of staying alive.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }
}

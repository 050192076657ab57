/*
 * Runs every submitted task on one background thread per instance, one at a time, in submission
 * order.
 */
package debug.capture;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 重点就是单线程池了.
 */
public class SingleThreadExecutor implements Executor {

    public final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * Holds one shared worker pool and a main-thread handler for the ad loaders. Work can run off the
 * main thread, run on the main thread, or pass through a worker and then be posted to the main
 * thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdExecutor {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Core and maximum are both this size, so the pool is fixed: 4 processors give 5 threads, 8
     * give 8.
     */
    public static final int MAX_POOL_SIZE = Math.max(CPU_COUNT, 5);

    /**
     * The queue holds 128 tasks. If every thread is busy and the queue is full, execute uses the
     * default abort policy and throws RejectedExecutionException.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void executeAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs inline and has finished when this returns. From any
        // other thread it is only queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The worker thread only posts the task, so the task itself always runs on the main thread,
     * after one hop through the pool.
     */
    public static void executeThenPost(Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(task);
            }
        });
    }

}

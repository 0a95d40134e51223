/*
 * Keeps one lazily created, process-wide pool of ten fixed threads for submitted tasks.
 * getInstance creates the holder on first use. submit rebuilds the pool if it has been shut down,
 * so the server can accept work again after stop. submitMarked also records that a task went
 * through, and isStarted reads that back.
 */
package app.deeplink;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    public static volatile TaskExecutor instance;
    public final int poolSize = 10;

    public ExecutorService executor;
    public boolean started = false;

    public TaskExecutor() {
        createPool();
    }

    /**
     * The volatile read skips locking once the instance exists. createInstance repeats the null
     * check under the class lock, so concurrent first calls build only one instance.
     */
    public static TaskExecutor getInstance() {

        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
    }

    /**
     * Synchronized so that two callers who both see a shut-down pool do not each replace it.
     */
    public synchronized Future<?> submit(Runnable runnable) {
        if (executor.isShutdown()) {
            createPool();
        }
        return executor.submit(runnable);
    }

    public Future<?> submitMarked(Runnable runnable) {
        started = true;
        return submit(runnable);
    }

    public boolean isStarted() {
        return started;
    }

    public void shutdown() {
        executor.shutdown();
    }

    public synchronized List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    public final synchronized void createPool() {
        executor = Executors.newFixedThreadPool(poolSize);
    }
}

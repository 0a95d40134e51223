package com.daldenia.component.ui.view.bbsview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * For list tests that count rows: the app's io work (its server calls) runs on one thread of the test's, so a
 * test can wait until every answer asked for is in, not only the first.
 */
public final class ListAnswers {

    private static ThreadPoolExecutor io;

    private ListAnswers() {
    }

    public static void install() {
        io = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    public static void uninstall() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    /** Turns the main looper until no call is on its way and nothing that came back is left to handle. */
    public static void awaitAll() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = io.getTaskCount() == io.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }
}

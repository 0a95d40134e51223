/*
 * RxJava scheduler over a one-thread pool, running submitted tasks one at a time.
 */
package monitor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class SingleThreadScheduler {
    // 单线程调度器
    public static final Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(1));
}

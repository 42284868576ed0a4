/*
 * Runs tasks one at a time on a single lazily started pool thread. When the caller already is the
 * thread recorded in ownerThread, the task runs inline instead.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import threads.OwnerThreadFactory;

public final class ThreadBoundExecutor implements Executor {

    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final ThreadPoolExecutor pool;
    public WeakReference ownerThread;

    public ThreadBoundExecutor() {
        this.ownerThread = new WeakReference(null);

        OwnerThreadFactory threadFactory = new OwnerThreadFactory(this);

        pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), threadFactory);
        // Because the core thread is allowed to time out, the one thread exits after 30 idle
        // seconds and a new one is made for the next task.
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        // Already on the pool's own thread: run inline.
        if (Thread.currentThread() == (Thread) ownerThread.get()) {
            // Running inline keeps a task that submits more work from waiting on the single thread
            // it occupies itself. Work submitted this way then runs before anything already
            // queued.
            command.run();
            return;
        }

        pool.execute(command);
    }
}

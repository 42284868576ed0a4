/*
 * Keeps submitted runnables in a deque guarded by one lock and passes only the head of the queue
 * to the wrapped ModeExecutor. Each runnable is queued wrapped in a kind-0 DispatchTask together
 * with this executor.
 */
package app.worker;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final Object lock;
    public Runnable active;
    public final ArrayDeque tasks;

    public final void scheduleNext() {
        synchronized (lock) {
            Runnable r = (Runnable) tasks.poll();
            // active becomes the polled task, or null when the queue is empty, which lets the next
            // execute call start scheduling again.
            active = r;
            if (r != null) {
                executor.execute(r);
            }
        }
    }

    @Override
    public final void execute(Runnable r) {
        synchronized (lock) {
            tasks.add(new DispatchTask(this, r, 0));
            // A task is handed over right away only when nothing is marked active; otherwise it
            // waits in the queue.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public SerialExecutor(ModeExecutor modeExecutor) {
        Object monitor = new Object();
        lock = monitor;
        tasks = new ArrayDeque();
        executor = modeExecutor;
    }

}

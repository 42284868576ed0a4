/*
 * Decides where a runnable executes based on mode. Mode 0 starts a new thread for each task, mode
 * 1 posts it to the MainThread handler, and every other value runs it inline on the calling
 * thread.
 */
package app.worker;

import java.util.concurrent.Executor;

import threads.MainThread;

public final class ModeExecutor implements Executor {

    @Override
    public final void execute(Runnable r) {
        switch (mode) {
            case 0:
                new Thread(r).start();
                return;
            case 3:
                r.run();
                return;
            case 1:
                MainThread.handler().post(r);
                return;
            case 2:
                r.run();
                return;
            default:
                r.run();
        }
    }

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    public final int mode;

}

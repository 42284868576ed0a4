/*
 * Runs a Runnable on one of two targets chosen by mode: mode 0 posts it to the Android Handler
 * inside a HandlerHolder, and any other mode passes it to the Executor an ExecutorHolder returns.
 */
package app.executor;

import android.os.Handler;

import handlers.HandlerHolder;

import java.util.concurrent.Executor;

import executors.ExecutorHolder;

public final class HandlerExecutor implements Executor {

    public final int mode;
    /**
     * Must be a HandlerHolder when mode is 0 and an ExecutorHolder otherwise, or the cast in
     * execute throws ClassCastException.
     */
    public final Object source;

    public HandlerExecutor(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void execute(Runnable command) {

        switch (mode) {

            case 0:
                HandlerHolder handlerHolder = (HandlerHolder) source;
                ((Handler) handlerHolder.handler).post(command);
                return;

            default:
                ExecutorHolder executorHolder = (ExecutorHolder) source;
                executorHolder.getExecutor().execute(command);
        }
    }
}

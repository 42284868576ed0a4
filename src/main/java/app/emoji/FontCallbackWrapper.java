/*
 * Forwards each font-load result, success or failure, to the wrapped callback and then shuts down
 * the executor. The shutdown is in finally, so the executor stops taking tasks even if the
 * callback throws.
 */
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import async.CoroutineLauncher;

import app.emoji.FontResult;

public final class FontCallbackWrapper extends CoroutineLauncher {
    public final CoroutineLauncher callback;

    public final ThreadPoolExecutor executor;

    public FontCallbackWrapper(CoroutineLauncher callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.callback.onFailed(throwable);
        } finally {
            // shutdown lets queued tasks finish but refuses new ones.
            executor.shutdown();
        }
    }

    @Override
    public final void onSuccess(FontResult fontResult) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.callback.onSuccess(fontResult);
        } finally {
            executor.shutdown();
        }
    }
}

/*
 * Holds two process-wide singletons: a Handler posting to the main looper and one shared
 * ThreadBoundExecutor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class AppExecutors {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ThreadBoundExecutor executor = new ThreadBoundExecutor();
}

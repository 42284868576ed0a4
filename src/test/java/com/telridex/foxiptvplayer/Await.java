/*
 * Polls a condition for up to 200 rounds, each idling the main looper and then sleeping 50 ms of
 * real time, which gives background threads about 10 s to post their results back. It idles
 * without advancing the looper clock, so delayed tasks are not run; MoviesScreenTest.until is the
 * variant that moves the clock.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the work that the app sent to other threads has come back. */
final class Await {
    private Await() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that is already true skips the loop
        // and gets only the final idle.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted during the final sleep before the condition is
        // asserted, with what as the failure message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }
}

/*
 * Runs the speed test activity against a local IptvServer that serves the download file, then
 * reads the status, the speed text and the progress bar. start() tries port 80 first and otherwise
 * uses a free port plus the JVM's http proxy properties. stop() stops the server and clears those
 * properties so later tests are not routed through the proxy. runTest presses Start and spins the
 * main looper until the status begins with "Test " or 30 seconds pass.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telridex.foxiptvplayer.activity.tools.SpeedTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.IptvServer;

/**
 * The speed test against the server stand-in. The hosts file that pom.xml gives the JVM
 * (stubs/server/hosts) makes the test's plain-http host this machine, so the stand-in serves its
 * file on port 80; where port 80 cannot be bound (not root), it runs on a free port named as the
 * JDK's http proxy, which OkHttp follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    IptvServer server;

    @Before
    public void start() {
        try {
            // IptvServer.start throws IllegalStateException when the port cannot be bound, which
            // selects the fallback below.
            server = IptvServer.start(80);
        } catch (IllegalStateException cannotBindPort80) {
            server = IptvServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            // port() reports the free port actually chosen for 0.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Presses Start test and runs the main looper (each progress step goes through it) until the test ends. */
    static SpeedTestActivity runTest() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.findViewById(R.id.btnStartTest).performClick();
        long end = System.currentTimeMillis() + 30000;
        // Both end states, "Test Completed" and "Test Failed...", start with "Test "; the
        // 30-second cap stops a hung download from blocking forever, leaving the status assertion
        // to fail.
        while (!text(activity, R.id.tvStatus).startsWith("Test ") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding gives the download thread a chance to post its next progress step between
            // idles.
            Thread.yield();
        }
        return activity;
    }

    static String text(SpeedTestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startTestDownloadsTheFileAndShowsTheSpeed() throws Exception {
        SpeedTestActivity activity = runTest();
        assertEquals("Test Completed", text(activity, R.id.tvStatus));
        // One decimal place, with a period or a comma depending on locale, then " Mbps", for
        // example "12.3 Mbps".
        assertTrue(text(activity, R.id.tvSpeedValue), text(activity, R.id.tvSpeedValue).matches("\\d+[.,]\\d Mbps"));
        assertTrue(((ProgressBar) activity.findViewById(R.id.progressBarSpeed)).getProgress() > 0);
        // The first logged request must be the download file, /100MB.zip.
        assertTrue(server.requests().toString(), server.requests().get(0).endsWith("/100MB.zip"));
    }

    @Test
    public void withTheServerStoppedTheTestFails() throws Exception {
        // Stopping the server before the run makes the download fail, which gives the failed
        // status and "Error" as the speed.
        server.stop();
        SpeedTestActivity activity = runTest();
        assertEquals("Test Failed. Please check your connection.", text(activity, R.id.tvStatus));
        assertEquals("Error", text(activity, R.id.tvSpeedValue));
    }
}

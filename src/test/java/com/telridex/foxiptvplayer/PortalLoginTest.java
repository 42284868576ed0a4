/*
 * Checks the portal (MAC) login path. Each test stores a portal account pointing at a local
 * IptvServer, opens the main screen through MainScreenTest.open, and watches the static
 * IptvSession fields and the latest toast. A successful handshake shows up as deviceKey turning
 * into 32 uppercase hex characters. A failure shows up as the error toast, with the key left at
 * the value set in start().
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.iptv.data.IptvSession;
import database.DatabaseHelper;
import stubserver.IptvServer;

/** The main screen logs a portal (MAC) account in with the handshake. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {
    /**
     * The same toast text appears for a refused MAC and for a dead server, so both tests compare
     * for equality.
     */
    static final String NETWORK_ERROR = "Error: Network or something went wrong";
    IptvServer server;

    @Before
    public void start() throws Exception {
        server = IptvServer.start(0);
        // deviceKey is static and lives across tests in the JVM; resetting it stops an earlier
        // test's token from satisfying the handshake wait.
        IptvSession.deviceKey = "YOUR_PORTAL_TOKEN";
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Stores a portal account: the MAC goes in the username position, the password is empty and
     * the expiry is fixed; SeriesScreenTest reuses this.
     */
    static void savePortalAccount(String url, String mac) {
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("portal", url, "", "", mac, "", "", "January 1, 2030", "", "", "", "");
    }

    @Test
    public void handshakeTokenBecomesTheDeviceKey() throws Exception {
        savePortalAccount(server.baseUrl(), "00:1A:79:00:00:01");
        MainActivity activity = MainScreenTest.open();
        // The user line shows the MAC with one space on each side.
        assertEquals(" 00:1A:79:00:00:01 ", MainScreenTest.text(activity, R.id.tInfoUser));
        Await.until("handshake token", () -> IptvSession.deviceKey.matches("[0-9A-F]{32}"));
        assertEquals(server.baseUrl(), IptvSession.baseUrl);
    }

    @Test
    public void unknownMacShowsTheErrorToast() throws Exception {
        savePortalAccount(server.baseUrl(), "00:00:00:00:00:00");
        MainScreenTest.open();
        Await.until("error toast", () -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // The server does not accept this MAC, so the handshake fails and the key stays as start()
        // set it.
        assertEquals("YOUR_PORTAL_TOKEN", IptvSession.deviceKey);
    }

    @Test
    public void deadServerShowsTheErrorToast() throws Exception {
        String url = server.baseUrl();
        // The port is closed before the account is saved and the screen opened, so the handshake
        // meets no server.
        server.stop();
        savePortalAccount(url, "00:1A:79:00:00:01");
        MainScreenTest.open();
        Await.until("error toast", () -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    }
}

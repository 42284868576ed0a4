/*
 * Checks that fetchLiveStreams turns a category's live-stream listing from a local server into
 * ChannelItems and caches the response once.
 */
package app.xtream;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.iptv.data.ChannelItem;
import app.iptv.data.IptvSession;
import stubserver.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class XtreamClientTest {
    IptvServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, so URLs must be built from baseUrl and not
        // from a fixed address.
        server = IptvServer.start(0);
        // The session cache is static and outlives a single test, so it is cleared first.
        // Otherwise an earlier fetch could change the size checked at the end.
        IptvSession.cache.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void liveStreamsOfACategoryBecomeChannelItems() throws Exception {
        List<ChannelItem> items = XtreamClient.fetchLiveStreams(server.baseUrl(), "demo", "demo123", "1");
        assertEquals(2, items.size());
        assertEquals("101", items.get(0).streamId);
        assertEquals("Demo News One", items.get(0).name);
        // Icon paths come back as absolute URLs under the server's base URL.
        assertEquals(server.baseUrl() + "/logo/101.png", items.get(0).streamIcon);
        assertEquals("Demo News Two", items.get(1).name);
        // One fetch leaves exactly one cache entry.
        assertEquals(1, IptvSession.cache.size());
    }
}

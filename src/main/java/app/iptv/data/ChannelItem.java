package app.iptv.data;

/**
 * A live channel: its stream id, name and logo, and url, which holds the portal's play command or
 * the Xtream EPG channel id.
 */
public final class ChannelItem {
    public final String streamId;
    public final String name;
    public final String streamIcon;
    public final String url;

    public ChannelItem(String streamId, String name, String streamIcon, String url) {
        this.streamId = streamId;
        this.name = name;
        this.streamIcon = streamIcon;
        this.url = url;
    }
}

/*
 * Immutable record of a live channel built from four Strings. The other four fields are copies
 * made in the constructor, so id and value always equal streamId, title equals name and logo
 * equals streamIcon.
 */
package app.iptv.data;

import java.io.Serializable;

/**
 * A live channel: its stream id, name and logo, and url, which holds the portal's play command or
 * the Xtream EPG channel id. Serializable, as the list of a category travels to the fullscreen
 * player in an intent. id, title and logo are the same values under the names the Live TV screen
 * reads; value, the id, is what its favourites keep.
 */
public final class ChannelItem implements Serializable {
    public final String streamId;
    public final String name;
    public final String streamIcon;
    public final String url;
    public final String id;
    public final String title;
    public final String logo;
    public final String value;

    public ChannelItem(String streamId, String name, String streamIcon, String url) {
        this.streamId = streamId;
        this.name = name;
        this.streamIcon = streamIcon;
        this.url = url;
        this.id = streamId;
        this.title = name;
        this.logo = streamIcon;
        this.value = streamId;
    }
}

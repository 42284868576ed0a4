/*
 * Immutable record of one catalogue entry, built by PortalResponse.parseVodPage from a page item.
 * The constructor takes thirteen Strings by position and sets the five alias fields last as
 * copies, so they can never differ from their sources; for example, rating always equals
 * ratingImdb.
 */
package app.iptv.data;

/**
 * A movie or a series of an Xtream catalogue, as the lists show it. id, title, logo, image and rating
 * are the same values under the names the Movies and Series screens read.
 */
public final class Channel {
    public final String streamId;
    public final String name;
    public final String logoUrl;
    public final String description;
    public final String age;
    public final String added;
    public final String url;
    public final String director;
    public final String actors;
    public final String year;
    public final String ratingImdb;
    public final String containerExtension;
    public final String streamType;
    public final String id;
    public final String title;
    public final String logo;
    public final String image;
    public final String rating;

    public Channel(String streamId, String name, String logoUrl, String description, String age, String added, String url,
                   String director, String actors, String year, String ratingImdb, String containerExtension,
                   String streamType) {
        this.streamId = streamId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.description = description;
        this.age = age;
        this.added = added;
        this.url = url;
        this.director = director;
        this.actors = actors;
        this.year = year;
        this.ratingImdb = ratingImdb;
        this.containerExtension = containerExtension;
        this.streamType = streamType;
        this.id = streamId;
        this.title = name;
        this.logo = logoUrl;
        // image and logo share logoUrl, so screens reading either one show the same picture.
        this.image = logoUrl;
        this.rating = ratingImdb;
    }
}

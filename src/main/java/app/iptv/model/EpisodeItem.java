/*
 * An immutable record of one portal season's fields. ItemClickListener turns its series numbers
 * into one Episode row each, and its cmd is what a portal episode's link request sends.
 */
package app.iptv.model;

import java.util.List;

/**
 * A season of a portal series, as the portal lists it (get_ordered_list by movie_id): series holds
 * the numbers of its episodes. title is its name, as the season list shows it.
 */
public final class EpisodeItem {
    public final String id;
    public final String name;
    public final String screenshotUri;
    public final String description;
    public final String age;
    public final String added;
    public final String cmd;
    public final String director;
    public final String actors;
    public final String year;
    public final String ratingImdb;
    /**
     * Kept as the very list object the caller passed, not a copy, so later changes to that list
     * show here.
     */
    public final List<Integer> series;
    public final String title;

    public EpisodeItem(String id, String name, String screenshotUri, String description, String age, String added, String cmd,
                       String director, String actors, String year, String ratingImdb, List<Integer> series) {
        this.id = id;
        this.name = name;
        this.screenshotUri = screenshotUri;
        this.description = description;
        this.age = age;
        this.added = added;
        this.cmd = cmd;
        this.director = director;
        this.actors = actors;
        this.year = year;
        this.ratingImdb = ratingImdb;
        this.series = series;
        // title is always a second reference to name; no constructor argument sets it separately.
        this.title = name;
    }
}

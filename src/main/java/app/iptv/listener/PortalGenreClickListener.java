/*
 * Each instance is built with a fragment, its preferences and a kind. Each invoke turns the tapped
 * genre's id into a PortalCategoryReloadAction. The censored flag then decides whether
 * ParentalControl gates that action or it runs directly.
 */
package app.iptv.listener;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.iptv.PortalCategoryReloadAction;
import app.iptv.util.ParentalControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a genre of a portal account (kind 1: Movies, 2: Live TV). A censored genre loads only
 * after the parental PIN; any other loads at once and is saved as the genre to reopen.
 */
public final class PortalGenreClickListener extends Lambda implements Function3 {
    public final Fragment fragment;
    public final SharedPreferences preferences;
    public final int kind;

    public PortalGenreClickListener(Fragment fragment, SharedPreferences preferences, int kind) {
        super(3);
        this.fragment = fragment;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object id, Object title, Object censored) {
        // The action takes kind minus one, so kind 1 passes 0 and kind 2 passes 1.
        PortalCategoryReloadAction reload = new PortalCategoryReloadAction(this.kind - 1, this.fragment, (String) id);
        // Any value other than the string "1", null included, counts as uncensored; the early
        // return also skips the preference write below.
        if ("1".equals(censored)) {
            ParentalControl.checkAndRun(this.fragment.requireContext(), reload);
            return Unit.INSTANCE;
        }
        reload.reloadCategory();
        // Any kind but 1 writes the tv keys; kind 1 writes genre_movies_id and genre_movies_title.
        // apply() saves in the background without blocking the click.
        String key = this.kind == 1 ? "genre_movies" : "genre_tv";
        this.preferences.edit().putString(key + "_id", (String) id).putString(key + "_title", (String) title).apply();
        return Unit.INSTANCE;
    }
}

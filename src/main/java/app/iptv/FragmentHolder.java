/*
 * Holds one SeriesFragment in a final field set at construction.
 */
package app.iptv;

public final class FragmentHolder {
    public FragmentHolder(SeriesFragment fragment) {
        this.fragment = fragment;
    }
    public final SeriesFragment fragment;
}

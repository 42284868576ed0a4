/*
 * Returns the set from Intrinsics.createSet, typed as a set of int arrays.
 */
package app.emoji;

import java.util.Set;

import intrinsics.Intrinsics;

public abstract class EmojiSets {

    public static Set<int[]> getEmojiSet() {
        return Intrinsics.createSet();
    }

}

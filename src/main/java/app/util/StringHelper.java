/*
 * Holds one static hash step; for example combineHash(null, 7, 31) gives (7 + 0) * 31 = 217, and
 * large results wrap around as int arithmetic.
 */
package app.util;

/** Helpers of the data classes' hashCode. */
public final class StringHelper {
    private StringHelper() {
    }

    /** One step of a data class's hashCode: (hash + the field's hash) times factor; a null field adds 0. */
    public static int combineHash(String field, int hash, int factor) {
        return (hash + (field == null ? 0 : field.hashCode())) * factor;
    }
}

/*
 * Holds two results in final fields, set once, so both can travel as one value.
 */
package binding;

import ab.b0_2;

import m.x_2;

public final class ResultPair {
    public final x_2 first;

    public final b0_2 second;

    public ResultPair(x_2 first, b0_2 second) {
        this.first = first;
        this.second = second;
    }
}

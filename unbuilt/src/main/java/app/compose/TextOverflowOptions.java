/*
 * Builds one map from overflow option names to OverflowMode instances when the class loads, and
 * exposes it through a static field typed as Object. Callers must cast it back to a map.
 */
package app.compose;

import app.coroutines.Pair;

import collections.Maps;

import text.OverflowMode;

public final class TextOverflowOptions {

    public static final Object options;

    static {
        // Codes 1, 2 and 5 get fixed labels, while codes 3 and 4 take their labels from
        // OverflowMode.nameOf.
        final Pair[] pairs = new Pair[]{
                new Pair("Clip", new OverflowMode(1)),
                new Pair("Ellipsis", new OverflowMode(2)),
                new Pair("MiddleEllipsis", new OverflowMode(5)),
                new Pair(OverflowMode.nameOf(3), new OverflowMode(3)),
                new Pair(OverflowMode.nameOf(4), new OverflowMode(4))
        };
        // Entries go in the order of the pairs array; how Maps.mapOf handles that order or
        // duplicate labels is up to that method.
        options = Maps.mapOf(pairs);
    }

}

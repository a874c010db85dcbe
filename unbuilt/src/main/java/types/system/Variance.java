/*
 * Three variance kinds whose toString gives their presentation: "in", "out", or an empty string
 * for INV; entries is filled once from values().
 */
package types.system;

import r8.m0_2;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV(""),
    ;

    private final String presentation;
    private static final jm.a_2 entries;

    Variance (String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString () {
        return this.presentation;
    }

    static {
        entries = m0_2.g(values());
    }
}

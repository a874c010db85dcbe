/*
 * Three constraint kinds; entries is built once from values().
 */
package types.system;

import r8.m0_2;

public enum ConstraintKind {
    FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION;

    private static final jm.a_2 entries;

    static {
        entries = m0_2.g(values());
    }

}

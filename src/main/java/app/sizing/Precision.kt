/*
 * Enum with two constants, EXACT and INEXACT, and no other members.
 */
package app.sizing

enum class Precision {
    EXACT,
    INEXACT
}

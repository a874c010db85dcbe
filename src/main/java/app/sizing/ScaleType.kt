/*
 * Enum with two constants, FILL and FIT, and no other members.
 */
package app.sizing

enum class ScaleType {
    FILL,
    FIT
}

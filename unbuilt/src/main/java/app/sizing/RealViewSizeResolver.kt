/*
 * ViewSizeResolver wrapping a given View, with subtractPadding always true; equality and toString
 * depend on the wrapped view.
 */
package app.sizing

import android.view.View

@Suppress("UNCHECKED_CAST")
class RealViewSizeResolver<T : View>(view: View) : ViewSizeResolver<T> {

    /**
     * T is erased, so this cast is unchecked; a mismatch surfaces only where view is used as T.
     */
    override val view: T = view as T
    override val subtractPadding: Boolean = true

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealViewSizeResolver<*> && view == other.view
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealViewSizeResolver(" +
            "view=$view, " +
            "subtractPadding=$subtractPadding)"
    }
}

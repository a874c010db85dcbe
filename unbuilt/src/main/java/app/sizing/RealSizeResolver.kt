/*
 * SizeResolver that returns the Size2 given at construction on every call, without suspending.
 */
package app.sizing

data class RealSizeResolver(private val size: Size2) : SizeResolver {
    override suspend fun resolveSize(): Size2 = size
}

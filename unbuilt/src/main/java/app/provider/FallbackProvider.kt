package app.provider

import geometry.Rect
import geometry.Rects
import node.NodeCoordinator
import unit.SizeConversions

class FallbackProvider(
    private val primary: (() -> Rect?)?,
    ownerCandidate: NodeCoordinator
) : () -> Rect? {

    private val owner: NodeCoordinator = ownerCandidate

    override fun invoke(): Rect? {
        // A non-null rect from primary always wins; the owner is consulted only when primary is
        // absent or returns null.
        val primaryZone = primary?.invoke()
        if (primaryZone != null) return primaryZone

        // Falls back to the owner's whole measured area while its node is attached
        val resolvedOwner = owner.takeIf { it.node.isAttached }

        return resolvedOwner?.let {
            Rects.create(0L, SizeConversions.toSize(it.measuredSize))
        }
    }
}

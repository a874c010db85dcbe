/*
 * Builds the three codec setup buffers for an Opus stream and reads an Opus packet's duration from
 * its header byte, next to two helpers that rebuild reflection TypeAttributes around an
 * Annotations value. No helper keeps state between calls.
 */
package app.flow

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.annotations
import kotlin.reflect.jvm.internal.impl.types.annotationsAttribute

object OpusPackets {

    @JvmStatic
    fun makeOpusHeaderPackets(config: ByteArray): ArrayList<ByteArray> {
        // Pre-skip is little-endian in bytes 10 and 11, so config needs at least 12 bytes; 312
        // samples at 48 kHz become 6500000 ns.
        val preSkip = ((config[11].toUByte().toInt() shl 8) or config[10].toUByte().toInt()).toLong()
        val preSkipNanos = preSkip * 1000000000 / 48000
        // The config itself, then the pre-skip and a fixed 80 ms, both in nanoseconds and native
        // byte order.
        return arrayListOf(
            config,
            ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array(),
            ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000).array()
        )
    }

    @JvmStatic
    fun opusPacketDuration(packetHeaderByte: Byte, nextByte: Byte): Long {
        val value = packetHeaderByte.toUByte().toInt()
        // The low two bits choose one frame, two frames, or a count from the low six bits of the
        // next byte.
        val mode = value and 3
        var frameCount: Int
        when (mode) {
            0 -> {
                frameCount = 1
            }
            1, 2 -> {
                frameCount = 2
            }
            else -> {
                frameCount = nextByte.toUByte().toInt() and 63
            }
        }

        // The top five bits choose the frame size in microseconds; header 252 has code 0 and
        // config 31, giving 1 * (2500 shl 3) = 20000.
        val config = value shr 3

        if (config >= 16) {
            return (frameCount * (2500 shl (config and 3))).toLong()
        } else if (config >= 12) {
            return (frameCount * (10000 shl (config and 1))).toLong()
        } else if (config and 3 == 3) {
            return (frameCount * 60000).toLong()
        } else {
            return (frameCount * (10000 shl (config and 3))).toLong()
        }
    }

    @JvmStatic
    fun TypeAttributes.withReplacedElement(replacement: Annotations): TypeAttributes {
        // If 'replacement' already are the current annotations, nothing changes
        if (this.annotations === replacement) return this

        // Drop the existing annotations attribute, if there is one
        val existing = this.annotationsAttribute
        var result = if (existing == null || this.isEmpty()) {
            this
        } else {
            val newElements = arrayMap.filter { it != existing }
            // If the filter removed nothing, the original instance is kept.
            if (newElements.size != arrayMap.size) TypeAttributes.create(newElements) else this
        }

        // Add the replacement unless it is empty or an attribute of its kind is already present
        if (replacement.iterator().hasNext() || !replacement.isEmpty()) {
            val attribute = AnnotationsTypeAttribute(replacement)
            val key = TypeAttributes.getId(attribute.key)

            if (result.arrayMap[key] == null) {
                result = if (result.isEmpty()) {
                    TypeAttributes(listOf(attribute))
                } else {
                    TypeAttributes.create(result.toList() + attribute)
                }
            }
        }

        return result
    }

    @JvmStatic
    fun createSetOf(element: Annotations): TypeAttributes {
        return if (element.isEmpty()) {
            TypeAttributes.Empty
        } else {
            TypeAttributes.create(listOf(AnnotationsTypeAttribute(element)))
        }
    }

}

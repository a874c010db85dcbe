/*
 * Holds coroutine-flow helpers, overflow-checked integer arithmetic, floor division and modulo,
 * and a star-projection builder for reflection type descriptors, all as static members of a
 * companion. The three first-element helpers share one pattern: a local collector stores the value
 * in a captured variable, then throws AbortFlowException tagged with itself, and the caller
 * swallows only that abort. buffered and produceFlowIn both look through channel flows, by fusion
 * or through findSubscriberContext, instead of stacking another channel. starProjectionOf feeds
 * createTypeWithArguments, which substitutes only the first upper bound.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import androidx.lifecycle.e1_2
import java.io.Serializable
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch

/**
 * Satisfies ExtractorOutput with no bookkeeping: track returns a new DummyTrackOutput for every id
 * and type, and endTracks and seekMap do nothing.
 */
class FlowUtils : ExtractorOutput {
    override fun track(id: Int, type: Int): TrackOutput {
        return DummyTrackOutput()
    }

    override fun endTracks() {
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    companion object {
        @JvmStatic
        fun <T> MutableStateFlow<T>.toResult(): ReadonlyStateFlow<T> {
            return ReadonlyStateFlow(this, null)
        }

        @JvmStatic
        fun <T> Flow<T>.buffered(i: Int): Flow<T> {
            var capacity = i
            var onBufferOverflow = BufferOverflow.SUSPEND
            // -2 and -1 are the BUFFERED and CONFLATED markers
            if (capacity < 0 && capacity != Channel.BUFFERED && capacity != Channel.CONFLATED) {
                throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
            }
            // Conflation becomes capacity 0 that drops the oldest value on overflow, so
            // buffered(-1) yields capacity 0 with DROP_OLDEST, while buffered(-3) already failed
            // above.
            if (capacity == Channel.CONFLATED) {
                onBufferOverflow = BufferOverflow.DROP_OLDEST
                capacity = 0
            }
            val context = EmptyCoroutineContext
            // A fusible flow merges the capacity and overflow policy into its own operator;
            // anything else is wrapped in a new channel operator.
            if (this is FusibleFlow) {
                return fuse(context, capacity, onBufferOverflow)
            }
            return ChannelFlowOperatorImpl(this, context, capacity, onBufferOverflow)
        }

        @JvmStatic
        fun createTypeWithArguments(parameters: ArrayList<TypeConstructor>, arguments: List<KotlinType>, builtIns: KotlinBuiltIns): KotlinType {
            val substitutor = TypeSubstitutor.create(yo.r0_2(parameters))
            // Only the first argument is substituted, so an empty list throws
            // NoSuchElementException; a null substitution falls back to builtIns.o().
            return substitutor.substitute(arguments.first(), Variance.OUT_VARIANCE) ?: builtIns.o()
        }

        /**
         * Forwards each upstream value downstream and sorts out where a failure came from. A
         * caught throwable is rethrown unchanged when it is the one downstream emit threw, or the
         * current job's cancellation exception. Any other upstream failure is returned instead of
         * thrown, unless downstream also failed; then the non-cancellation throwable is thrown
         * with the other added as suppressed. Normal completion returns null.
         */
        @JvmStatic
        suspend fun <T> Flow<T>.collectWithCancellationCheck(downstreamCollector: FlowCollector<T>): Serializable? {
            var fromDownstream: Throwable? = null
            try {
                collect { value ->
                    try {
                        downstreamCollector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstreamError = fromDownstream
                if (downstreamError == null || downstreamError != e) {
                    val job = coroutineContext[Job]
                    val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
                    if (cancellation == null || cancellation != e) {
                        if (downstreamError == null) return e
                        if (e is CancellationException) {
                            downstreamError.addSuppressed(e)
                            throw downstreamError
                        }
                        e.addSuppressed(downstreamError)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        fun compareLongs(x: Long, y: Long): Int {
            if (x < y) return -1
            return if (x > y) 1 else 0
        }

        @JvmStatic
        fun <T> Flow<T>.asSafeFlow(): Flow<T> {
            // Flows already of type qp.e_2 come back as is, so repeated calls never nest the
            // wrapper.
            if (this is StateFlow<*>) return this
            if (this is qp.e_2<*>) return this
            return qp.e_2(this)
        }

        @JvmStatic
        suspend fun <T> Flow<T>.first(): T {
            // NULL is a sentinel distinct from any element, so a flow whose first element is null
            // still counts as non-empty.
            var result: Any? = NULL
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                // Only this collector's own abort ends the search; an abort owned by another
                // collector, such as a nested call, keeps propagating.
                if (e.owner !== collector) throw e
                e1_2.i(coroutineContext)
            }
            if (result === NULL) throw NoSuchElementException("Expected at least one element")
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        suspend fun <T> StateFlow<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
            var result: Any? = NULL
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // Non-matching values are skipped and collection goes on; only a match is
                    // stored and aborts.
                    if (predicate(value)) {
                        result = value
                        throw AbortFlowException(this)
                    }
                }
            }
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                if (e.owner !== collector) throw e
                e1_2.i(coroutineContext)
            }
            if (result === NULL) throw NoSuchElementException("Expected at least one element matching the predicate")
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        suspend fun <T> Flow<T>.firstOrNull(): T? {
            // Plain null is the empty marker here, so an empty flow and a flow whose first element
            // is null both return null.
            var result: T? = null
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                if (e.owner !== collector) throw e
                e1_2.i(coroutineContext)
            }
            return result
        }

        @JvmStatic
        fun floorDivLong(x: Long, y: Long): Long {
            // Division truncates toward zero, so negative x is shifted by one: x = -7, y = 2 gives
            // (-6) / 2 - 1 = -4, the floor of -3.5.
            if (x >= 0) return x / y
            return (x + 1) / y - 1
        }

        // Floor modulo of y by x
        @JvmStatic
        fun floorModInt(x: Int, y: Long): Int {
            val divisor = x.toLong()
            // Adding the divisor lifts a negative remainder before the second remainder: x = 5, y
            // = -7 gives -7 % 5 = -2, then 3 % 5 = 3.
            return ((y % divisor + divisor) % divisor).toInt()
        }

        @JvmStatic
        fun requireNotNull(value: Any?, lazyMessage: String?) {
            if (value == null) {
                val message = lazyMessage!!
                throw NullPointerException(message + " must not be null")
            }
        }

        @JvmStatic
        fun addExactInt(x: Int, y: Int): Int {
            val result = x + y
            // xor and and bind tighter than <, so this tests ((y xor result) and (x xor result)) <
            // 0, true only when the result's sign differs from both operands: Int.MAX_VALUE + 1
            // wraps to Int.MIN_VALUE and throws.
            if (y xor result and (x xor result) < 0) {
                throw ArithmeticException("Addition overflows an int: $x + $y")
            }
            return result
        }

        @JvmStatic
        fun addExactLong(x: Long, y: Long): Long {
            val result = x + y
            if (y xor result and (x xor result) < 0) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return result
        }

        @JvmStatic
        fun multiplyExactInt(x: Int, y: Int): Int {
            // Two ints always multiply exactly in a long, so overflow shows as a narrowing that
            // does not round-trip: 65536 * 65536 narrows to 0 and throws.
            val r = x.toLong() * y.toLong()
            val i = r.toInt()
            if (i.toLong() != r) throw ArithmeticException("Multiplication overflows an int: $x * $y")
            return i
        }

        @JvmStatic
        fun multiplyExactLongByInt(y: Int, x: Long): Long {
            // -1 is handled first because Long.MIN_VALUE / -1 itself overflows, which would defeat
            // the division check below.
            if (y == -1) return if (x == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $x * $y") else -x
            if (y == 0) return 0
            if (y == 1) return x
            val result = x * y
            if (result / y != x) throw ArithmeticException("Multiplication overflows a long: $x * $y")
            return result
        }

        @JvmStatic
        fun multiplyExactLong(x: Long, y: Long): Long {
            if (y == 1L) return x
            if (x == 1L) return y
            if (x == 0L || y == 0L) return 0
            val result = x * y
            // Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE, and dividing that by -1 gives x back,
            // so the division check alone misses it.
            if (result / y != x || x == Long.MIN_VALUE && y == -1L || y == Long.MIN_VALUE && x == -1L) {
                throw ArithmeticException("Multiplication overflows a long: $x * $y")
            }
            return result
        }

        @JvmStatic
        fun subtractExactLong(x: Long, y: Long): Long {
            val result = x - y
            // Overflow needs x and y of differing signs and a result whose sign differs from x:
            // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
            if ((x xor result) < 0 && (x xor y) < 0) throw ArithmeticException("Subtraction overflows a long: $x - $y")
            return result
        }

        @JvmStatic
        fun TypeParameterDescriptor.starProjectionOf(): KotlinType {
            // Each supported owner supplies the type constructors of its own type parameters as
            // the substitution domain, while this descriptor's upperBounds supply the substituted
            // type; any other owner throws.
            return when (val descriptor = containingDeclaration) {
                is hn.i_2 -> {
                    val parameters = descriptor.typeConstructor.parameters
                    val typeConstructors = ArrayList<TypeConstructor>(parameters.size)
                    for (parameter in parameters) {
                        typeConstructors.add(parameter.typeConstructor)
                    }
                    createTypeWithArguments(typeConstructors, upperBounds, builtIns)
                }
                is hn.u_2 -> {
                    val parameters = descriptor.typeParameters
                    val typeConstructors = ArrayList<TypeConstructor>(parameters.size)
                    for (parameter in parameters) {
                        typeConstructors.add(parameter.typeConstructor)
                    }
                    createTypeWithArguments(typeConstructors, upperBounds, builtIns)
                }
                else -> throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        @JvmStatic
        fun <T> Flow<T>.produceFlowIn(
            scope: CoroutineScope,
            started: SharingStarted,
            initialValue: T
        ): ReadonlyStateFlow<T> {
            val (upstream, context) = this.findSubscriberContext()
            val state = MutableStateFlow(initialValue)
            // Non-eager policies start undispatched, so the coroutine runs in the caller until its
            // first suspension before launch returns.
            val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            val job = scope.launch(context, start) {
                // Starts and stops collecting the upstream into the state as the sharing policy commands
                started.command(state.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        when (command) {
                            // collectLatest cancels the running block when a new command arrives,
                            // so a STOP after START cancels this upstream collection.
                            SharingCommand.START -> upstream.collect(state)
                            SharingCommand.STOP -> {}
                            // tryEmit on a MutableStateFlow always succeeds, resetting the value
                            // to initialValue.
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> state.tryEmit(initialValue)
                        }
                    }
            }
            return ReadonlyStateFlow(state, job)
        }

        // Looks through a channel flow to its upstream and context, if it has one
        private fun <T> Flow<T>.findSubscriberContext(): Pair<Flow<T>, CoroutineContext> {
            // When dropChannelOperators gives null, the flow is kept whole and launched with an
            // empty context.
            if (this is ChannelFlow<T>) {
                val upstream = dropChannelOperators()
                if (upstream != null) {
                    return Pair(upstream, this.context)
                }
            }
            return Pair(this, EmptyCoroutineContext)
        }
    }

}

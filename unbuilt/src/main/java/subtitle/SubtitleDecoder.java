/*
 * Base for subtitle decoders that keeps pools of ten input buffers and two output buffers and lets
 * a subclass supply decode, isNewSubtitleDataAvailable and createSubtitle. A caller borrows one
 * input buffer at a time with dequeueInputBuffer, then returns it through queueInputBuffer, which
 * either queues it by time or drops it when it falls before the seek target. dequeueOutputBuffer
 * decodes the queued buffers that are due at the position set by setPositionUs and returns an
 * output buffer when the subclass reports new data. Releasing that buffer puts it back in this
 * decoder's pool, and flush returns queued input to the pool.
 */
package subtitle;

import decoder.DecoderBuffer;
import decoder.DecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import text.Decoder;
import text.SubtitleException;
import text.SubtitleInputBuffer;
import text.SubtitleOutputBuffer;

import util.Checks;
import util.Platform;

public abstract class SubtitleDecoder implements Decoder {
    /**
     * This is the one input buffer currently lent out, or null. dequeueInputBuffer requires it to
     * be null.
     */
    public InputBuffer dequeuedInputBuffer;
    /**
     * A running counter stamped on each queued buffer as queueIndex, so buffers with equal times
     * keep their queueing order. flush resets it to 0.
     */
    public long queuedInputBufferCount;
    public long playbackPositionUs = 0;
    public final ArrayDeque<InputBuffer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo, so the head is the earliest buffer without flag 4.
     */
    public final PriorityQueue<InputBuffer> queuedInputBuffers;
    /**
     * Queued buffers before this time are dropped, and the sentinel set in the constructor
     * disables the check. flush does not reset it.
     */
    public long seekTimeUs;

    public SubtitleDecoder() {
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int j = 0; j < 2; j++) {
            // Each output buffer gets a DecoderRef to this decoder so that releaseOutputBuffer can
            // return it to this pool.
            DecoderRef decoderRef = new DecoderRef(this);
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.owner = decoderRef;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedInputBuffers = new PriorityQueue<>();
        this.seekTimeUs = -9223372036854775807L;
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    @Override
    public final void setSeekTimeUs(long seekTimeUs) {
        this.seekTimeUs = seekTimeUs;
    }

    @Override
    public final Object dequeueInputBuffer() throws DecoderException {
        Checks.checkState(this.dequeuedInputBuffer == null);
        ArrayDeque<InputBuffer> available = this.availableInputBuffers;
        if (available.isEmpty()) {
            // All ten buffers are queued or lent out, so the caller must wait until
            // dequeueOutputBuffer or flush frees one.
            return null;
        }
        return this.dequeuedInputBuffer = available.pollFirst();
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws DecoderException {
        Checks.checkArgument(inputBuffer == this.dequeuedInputBuffer);
        InputBuffer buffer = (InputBuffer) inputBuffer;
        // With seekTimeUs at 5000, a buffer at 4000 is cleared and pooled, while one at 6000 gets
        // the next queueIndex and is queued.
        long seekTimeUs = this.seekTimeUs;
        // Buffers that start before the seek target are returned to the pool unqueued
        if (seekTimeUs != -9223372036854775807L && buffer.timeUs < seekTimeUs) {
            buffer.clear();
            this.availableInputBuffers.add(buffer);
        } else {
            buffer.queueIndex = this.queuedInputBufferCount++;
            this.queuedInputBuffers.add(buffer);
        }
        // This is cleared in both branches so the next dequeueInputBuffer passes its state check.
        this.dequeuedInputBuffer = null;
    }

    @Override
    public void flush() {
        // Output buffers the caller still holds are not touched here; they come back only through
        // releaseOutputBuffer.
        this.queuedInputBufferCount = 0L;
        this.playbackPositionUs = 0L;
        ArrayDeque available;
        while (true) {
            PriorityQueue<InputBuffer> queued = this.queuedInputBuffers;
            boolean empty = queued.isEmpty();
            available = this.availableInputBuffers;
            if (empty) {
                break;
            }
            DecoderBuffer buffer = queued.poll();
            int version = Platform.version;
            buffer.clear();
            available.add(buffer);
        }
        // A buffer lent out but not yet queued is reclaimed as well, so no input buffer stays
        // queued or lent out after flush.
        DecoderBuffer dequeued = this.dequeuedInputBuffer;
        if (dequeued != null) {
            dequeued.clear();
            available.add(dequeued);
            this.dequeuedInputBuffer = null;
        }
    }

    public abstract CueList createSubtitle();

    public abstract void decode(InputBuffer inputBuffer);

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleException {
        // While the caller holds both output buffers, nothing is decoded and input stays queued.
        ArrayDeque<SubtitleOutputBuffer> outputBuffers = this.availableOutputBuffers;
        if (!outputBuffers.isEmpty()) {
            while (true) {
                PriorityQueue<InputBuffer> queued = this.queuedInputBuffers;
                if (queued.isEmpty()) {
                    return null;
                }
                DecoderBuffer head = queued.peek();
                int version = Platform.version;
                // At position 2000 with queued times 1000 and 3000, the first buffer is processed.
                // The loop then stops at the second and returns null if the first produced
                // nothing.
                if (head.timeUs > this.playbackPositionUs) {
                    break;
                }
                InputBuffer inputBuffer = queued.poll();
                boolean flagged = inputBuffer.hasFlag(4);
                ArrayDeque<InputBuffer> available = this.availableInputBuffers;
                // A flag 4 buffer is not decoded and yields an output carrying only flag 4. Since
                // such buffers sort last, it comes after the others queued with it.
                if (flagged) {
                    SubtitleOutputBuffer outputBuffer = outputBuffers.pollFirst();
                    outputBuffer.addFlag(4);
                    inputBuffer.clear();
                    available.add(inputBuffer);
                    return outputBuffer;
                }
                decode(inputBuffer);
                if (isNewSubtitleDataAvailable()) {
                    // The output takes the input's time as both timeUs and offsetUs.
                    CueList subtitle = createSubtitle();
                    SubtitleOutputBuffer outputBuffer = outputBuffers.pollFirst();
                    long timeUs = outputBuffer.timeUs = inputBuffer.timeUs;
                    outputBuffer.subtitle = subtitle;
                    outputBuffer.offsetUs = timeUs;
                    inputBuffer.clear();
                    available.add(inputBuffer);
                    return outputBuffer;
                }
                // Input that produced no new subtitle is recycled, and the loop tries the next
                // queued buffer.
                inputBuffer.clear();
                available.add(inputBuffer);
            }
            return null;
        }
        return null;
    }

    @Override
    public void release() {
    }

    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable {
        public long queueIndex;

        /**
         * Puts buffers without flag 4 first, then orders by timeUs and then queueIndex. For two
         * buffers at 100 with queueIndex 3 and 5, diff is -2 and the result is -1, so the one
         * queued earlier is polled first.
         */
        @Override // java.lang.Comparable
        public final int compareTo(Object obj) {
            InputBuffer inputBuffer = (InputBuffer) obj;
            if (hasFlag(4) != inputBuffer.hasFlag(4)) {
                return hasFlag(4) ? 1 : -1;
            }
            long diff = this.timeUs - inputBuffer.timeUs;
            if (diff == 0) {
                diff = this.queueIndex - inputBuffer.queueIndex;
                if (diff == 0) {
                    return 0;
                }
            }
            return diff > 0 ? 1 : -1;
        }
    }

    public static final class OutputBuffer extends SubtitleOutputBuffer {
        public DecoderRef owner;

        /**
         * Clears the buffer and returns it to its owning decoder, which lets dequeueOutputBuffer
         * produce output again.
         */
        @Override
        public final void releaseOutputBuffer() {
            SubtitleDecoder decoder = this.owner.decoder;
            clear();
            decoder.availableOutputBuffers.add(this);
        }
    }

    /**
     * Checked after each decode call; true makes dequeueOutputBuffer build a subtitle with
     * createSubtitle.
     */
    public abstract boolean isNewSubtitleDataAvailable();
}

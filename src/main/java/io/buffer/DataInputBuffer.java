/*
 * Implements DataInput over a byte array, reading big-endian primitives, lines and modified UTF-8
 * from buffer starting at position. One pushed-back byte, flagged by hasPushedByte, is returned
 * ahead of the buffer by read, readFully and skipBytes, while seek and close discard it. offset
 * marks where the logical stream begins: available, getLength, seek and skipBytes count from it,
 * but read checks position against the whole array length. The fixed-size readers build on read
 * and throw EOFException when any byte is missing.
 */
package io.buffer;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

public final class DataInputBuffer implements DataInput, Closeable
{
    /**
     * Read in place; the calls that touch it throw NullPointerException through requireNonNull
     * while it is null.
     */
    public byte[] buffer;
    /**
     * Absolute index into buffer of the next byte; offset is not added or removed here.
     */
    public int position;
    /**
     * Start of the logical stream inside buffer; relative positions are converted by adding or
     * subtracting it.
     */
    public int offset;
    /**
     * When true, the next byte-consuming call returns pushedByte first and clears this flag.
     */
    public boolean hasPushedByte;
    public byte pushedByte;

    /**
     * Returns the logical read position, not a remaining count: position minus offset, minus one
     * while a pushed byte waits. Example: offset 4, position 10 and a pending byte give 5.
     * readLine and skipBytes use it as a mark for seek.
     */
    public final int available() throws IOException
    {
        int pushed = hasPushedByte ? 1 : 0;
        Objects.requireNonNull(this.buffer);
        return this.position - pushed - this.offset;
    }

    /**
     * Logical length, for example an array of 20 with offset 4 gives 16.
     */
    public final int getLength() throws IOException
    {
        Objects.requireNonNull(this.buffer);
        return this.buffer.length - this.offset;
    }

    /**
     * Takes a logical position and stores pos + offset as the absolute position; any pending
     * pushed byte is dropped.
     */
    public final void seek(int pos) throws IOException
    {
        int newPos = pos + this.offset;
        this.hasPushedByte = false;
        Objects.requireNonNull(this.buffer);
        this.position = newPos;
    }

    /**
     * Only drops the pushed byte; buffer and position stay as they are, so reads still work
     * afterwards.
     */
    public final void close() throws IOException
    {
        this.hasPushedByte = false;
    }

    /**
     * Returns the next byte as 0 to 255, or -1 once position reaches the array end; a pushed byte
     * comes first and leaves position unchanged.
     */
    public final int read() throws IOException
    {
        byte result;
        if(this.hasPushedByte)
        {
            this.hasPushedByte = false;
            result = this.pushedByte;
        }
        else
        {
            byte[] buf = this.buffer;
            Objects.requireNonNull(buf);
            int pos = this.position;
            if(pos >= buf.length)
                return -1;
            this.position = pos + 1;
            result = buf[pos];
        }
        // Masking turns a stored 0xFF into 255, so -1 stays reserved for end of stream.
        return result & 0xFF;
    }

    public final boolean readBoolean() throws IOException
    {
        int value = this.read();
        if(value < 0)
            throw new EOFException();
        return value != 0;
    }

    public final byte readByte() throws IOException
    {
        int value = this.read();
        if(value < 0)
            throw new EOFException();
        return (byte) value;
    }

    public final char readChar() throws IOException
    {
        int first = this.read();
        int second = this.read();
        // The OR is negative only if either read returned -1. Big-endian: 0x12 then 0x34 gives
        // 0x1234.
        if((first | second) < 0)
            throw new EOFException();
        return (char) ((first << 8) + second);
    }

    public final double readDouble() throws IOException
    {
        return Double.longBitsToDouble(this.readLong());
    }

    public final float readFloat() throws IOException
    {
        return Float.intBitsToFloat(this.readInt());
    }

    public final void readFully(byte[] target) throws IOException
    {
        this.readFully(target, 0, target.length);
    }

    /**
     * Fills target from off for len bytes or throws EOFException; bytes copied before the end was
     * hit remain in target. With len 0 one empty pass runs and the method returns.
     */
    public final void readFully(byte[] target, int off, int len) throws IOException
    {
        int done = 0;
        do
        {
            int pos = off + done;
            int remaining = len - done;
            int nread;
            readChunk:
            {
                if(remaining == 0)
                {
                    nread = 0;
                }
                else
                {
                    // The pushed byte is copied first; if it was the only byte still needed, this
                    // pass ends without touching buffer.
                    if(this.hasPushedByte)
                    {
                        this.hasPushedByte = false;
                        nread = 1;
                        if(remaining == 1)
                        {
                            target[pos] = this.pushedByte;
                            break readChunk;
                        }
                        target[pos] = this.pushedByte;
                        remaining--;
                        pos++;
                    }
                    else
                    {
                        nread = 0;
                    }
                    byte[] buf = this.buffer;
                    Objects.requireNonNull(buf);
                    int cpos = this.position;
                    // Buffer exhausted: this pass reports -1 and the loop throws EOFException.
                    if(cpos >= buf.length)
                    {
                        nread = -1;
                    }
                    else
                    {
                        // The copy is clipped to what is left in buffer, and the next pass then
                        // reaches the end. Example: 6 bytes requested with 4 left copies 4, then
                        // throws.
                        if((cpos + remaining) > buf.length)
                            remaining = buf.length - cpos;
                        System.arraycopy(buf, cpos, target, pos, remaining);
                        this.position += remaining;
                        nread += remaining;
                    }
                }
            }
            if(nread < 0)
                throw new EOFException();
            done += nread;
        } while(done < len);
    }

    public final int readInt() throws IOException
    {
        int b0 = this.read();
        int b1 = this.read();
        int b2 = this.read();
        int b3 = this.read();
        if((b0 | b1 | b2 | b3) < 0)
            throw new EOFException();
        // Big-endian: bytes 0x00 0x00 0x01 0x02 give 258.
        return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    }

    /**
     * Maps each byte to a char one for one, with no charset decoding, until a line feed, a
     * carriage return, a carriage return plus line feed, or the end. Returns null only at the end
     * with nothing read, so an empty line yields an empty string.
     */
    public final String readLine() throws IOException
    {
        StringBuilder buf = new StringBuilder();
        boolean eol = false;
        int last = -1;
        while(!eol)
        {
            last = this.read();
            if(last == -1 || last == '\n')
            {
                break;
            }
            if(last != '\r')
            {
                buf.append((char) last);
            }
            else
            {
                // After a carriage return the next byte is peeked: mark is the logical position
                // just past the carriage return, and seek restores it when that byte is not a line
                // feed, so it is read again later.
                int mark = this.available();
                if(this.read() != 10)
                    this.seek(mark);
                break;
            }
        }
        if(last == -1 && buf.length() == 0)
            return null;
        return buf.toString();
    }

    public final long readLong() throws IOException
    {
        // The low half is masked so its sign does not spread into the high half: high 1 and low -1
        // give 0x1FFFFFFFF.
        return ((long) this.readInt() << 32) + ((long) this.readInt() & 0xFFFFFFFFL);
    }

    public final short readShort() throws IOException
    {
        int first = this.read();
        int second = this.read();
        if((first | second) < 0)
            throw new EOFException();
        // Signed: 0xFF 0xFE gives -2, while readUnsignedShort returns 65534 for the same bytes.
        return (short) ((first << 8) + second);
    }

    public final String readUTF() throws IOException
    {
        // Reads the standard modified UTF-8 form through this buffer: a two-byte unsigned length,
        // then that many encoded bytes.
        return DataInputStream.readUTF(this);
    }

    public final int readUnsignedByte() throws IOException
    {
        int value = this.read();
        if(value < 0)
            throw new EOFException();
        return value;
    }

    public final int readUnsignedShort() throws IOException
    {
        int first = this.read();
        int second = this.read();
        if((first | second) < 0)
            throw new EOFException();
        return (first << 8) + second;
    }

    /**
     * Skips up to number bytes and returns how many were skipped, with a pushed byte counting as
     * one; the rest is clamped to the logical length. Example: offset 2, array length 10, position
     * 5 gives pos 3 and len 8, so skipping 10 ends at 8 and returns 5.
     */
    public final int skipBytes(int number) throws IOException
    {
        int consumed = 0;
        if(number <= 0)
            return 0;
        int remaining = number;
        if(this.hasPushedByte)
        {
            this.hasPushedByte = false;
            consumed = 1;
            if(number == 1)
                return 1;
            remaining = number - 1;
        }
        int pos = this.available();
        int len = this.getLength();
        int to = pos + remaining;
        int end = (to <= len) ? to: len;
        this.seek(end);
        consumed += (end - pos);
        return consumed;
    }
}

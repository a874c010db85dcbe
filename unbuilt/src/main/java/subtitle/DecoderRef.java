/*
 * Holds the decoder that an output buffer returns to when it is released.
 */
package subtitle;

public final class DecoderRef {
    public final SubtitleDecoder decoder;

    public DecoderRef(SubtitleDecoder decoder) {
        this.decoder = decoder;
    }
}

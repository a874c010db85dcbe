/*
 * A single Function1 with two behaviours chosen by kind, which the constructor fixes. Kind 0 holds
 * an HttpClientCore and, when invoked with a non-null Throwable, raises the failure event on that
 * client's monitor. Kind 1 holds a StringBuilder and appends one URL-encoded byte per call. Both
 * kinds return the unit value.
 */
package ktor.client.engine;

import client.HttpClientCore;

import app.coroutines.UnitValue;

import encoding.UrlCodec;

import events.ClientEvents;

import app.functions.Function1;

import setup.PipelineSetup;

public final class ByteEncoderCallback implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * The pipeline argument is accepted but not stored; only the request is kept.
     */
    public ByteEncoderCallback(HttpClientCore request, PipelineSetup pipeline) {
        this.kind = 0;
        this.target = request;
    }

    public ByteEncoderCallback(StringBuilder builder) {
        this.kind = 1;
        this.target = builder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                final HttpClientCore request = (HttpClientCore) target;
                Throwable cause = (Throwable) value;
                // A null argument means no failure, so nothing is raised.
                if (cause != null) {
                    request.monitor.raise(ClientEvents.failureEvent);
                }
                return UnitValue.instance;
            }
            default: {
                StringBuilder builder = (StringBuilder) target;
                Byte boxedByte = (Byte) value;
                byte byteValue = boxedByte;
                // A space is written as "%20", never as "+".
                if (byteValue == ' ') {
                    builder.append("%20");
                } else {
                    // Only bytes found in neither urlAlphabet nor specialChars are
                    // percent-encoded. Any byte in either set is appended as the character it
                    // stands for.
                    if (
                            !UrlCodec.urlAlphabet.contains(boxedByte) &&
                            !UrlCodec.specialChars.contains(boxedByte)
                    ) {
                        builder.append(UrlCodec.percentEncode(byteValue));
                    } else {
                        builder.append((char) byteValue);
                    }
                }
                return UnitValue.instance;
            }
        }
    }
}

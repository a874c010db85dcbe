/*
 * Continuation that resumes NetworkFetcher.toImageSource. It keeps the suspended call's resume
 * label, its last result and one saved DataBuffer.
 */
package app.network;

import buffer.DataBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = {245}, m = "toImageSource")
public final class ToImageSourceContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public DataBuffer L$0;

	public ToImageSourceContinuation(NetworkFetcher networkFetcher, ContinuationImpl continuation) {
		super(continuation);
		this.fetcher = networkFetcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label and keeps the low bits that hold the resume point.
		this.label |= Integer.MIN_VALUE;
		return NetworkFetcher.toImageSource(this.fetcher, null, this);
	}

	public final NetworkFetcher fetcher;
}

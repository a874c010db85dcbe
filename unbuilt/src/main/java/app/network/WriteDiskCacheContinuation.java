/*
 * Continuation that resumes NetworkFetcher.writeToDiskCache. It holds the suspended call's saved
 * locals, namely a cache entry, two responses and a cache writer, along with the resume label and
 * the last result.
 */
package app.network;

import diskcache.DiskCacheStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = {138, 153}, m = "writeToDiskCache")
public final class WriteDiskCacheContinuation extends ContinuationImpl {
	public DiskCacheStore.Entry L$0;
	public NetworkResponse L$1;
	public NetworkResponse L$2;
	public DiskCacheStore.Writer L$3;
	public int label;
	public Object result;

	public WriteDiskCacheContinuation(NetworkFetcher networkFetcher, ContinuationImpl continuation) {
		super(continuation);
		this.fetcher = networkFetcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		// On resumption only this continuation carries the call's state; the other arguments are
		// passed as null.
		return NetworkFetcher.writeToDiskCache(this.fetcher, null, null, null, null, this);
	}
	public final NetworkFetcher fetcher;
}

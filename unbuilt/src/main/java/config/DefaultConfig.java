/*
 * Holds one shared Settings instance, built once from five empty maps and false.
 */
package config;

import kotlin.collections.EmptyMap;

public final class DefaultConfig {
	public static final Settings config;

	static {
		config = new Settings(EmptyMap.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE, EmptyMap.INSTANCE, false);
	}
}

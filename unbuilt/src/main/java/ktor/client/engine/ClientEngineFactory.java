/*
 * Builds a ConfiguredEngine from a configuration callback.
 */
package ktor.client.engine;

import engines.ConfiguredEngine;

import app.functions.Function1;

public interface ClientEngineFactory<T extends ClientEngineBase> {
    ConfiguredEngine create(Function1 configure);
}

/*
 * Empty public base class that client engine types extend; it holds no state.
 */
package ktor.client.engine;

public class ClientEngineBase {
}

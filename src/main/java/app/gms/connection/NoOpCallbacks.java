/*
 * An ApiCallbacks implementation that adds no members of its own.
 */
package app.gms.connection;

public final class NoOpCallbacks implements ApiCallbacks {
}

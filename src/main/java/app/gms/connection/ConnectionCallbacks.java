/*
 * Interface for reacting to onConnected and to onConnectionSuspended with an int cause.
 */
package app.gms.connection;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}

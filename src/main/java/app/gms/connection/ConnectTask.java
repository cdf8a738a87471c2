/*
 * Runs on the manager's handler to act on a connection result for one ApiConnection. A failure is
 * passed to the client's ClientRecord, while success marks the connection pending and, where
 * possible, fetches the remote service.
 */
package app.gms.connection;

import android.util.Log;

import api.ApiDefinition.ApiClient;
import internal.AccountAccessor;
import result.ConnectionResult;

public final class ConnectTask implements Runnable {
    public final ApiConnection connection;
    public final ConnectionResult result;

    public ConnectTask(ApiConnection apiConnection, ConnectionResult result) {
        this.connection = apiConnection;
        this.result = result;
    }

    @Override
    public final void run() {
        ApiConnection apiConnection = this.connection;
        ClientRecord clientRecord = (ClientRecord) apiConnection.client.clients.get(apiConnection.clientKey);
        // A client already removed from the manager's map is ignored.
        if (clientRecord != null) {
            ConnectionResult connectionResult = this.result;
            if (connectionResult.isSuccess()) {
                apiConnection.pending = true;
                ApiClient apiClient = apiConnection.apiClient;
                // Clients that need sign-in fetch the service only once a resolution accessor has
                // been set, using the stored scopes; otherwise nothing more happens here.
                if (apiClient.requiresSignIn()) {
                    if (apiConnection.pending) {
                        AccountAccessor resolution = apiConnection.resolution;
                        if (resolution != null) {
                            apiClient.getRemoteService(resolution, apiConnection.scopes);
                        }
                    }
                    return;
                }
                // Clients without sign-in use their default scopes. A SecurityException here
                // disconnects the client and reports a ConnectionResult built with code 10 to the
                // record.
                try {
                    apiClient.getRemoteService(null, apiClient.getDefaultScopes());
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    apiClient.disconnect("Failed to get service from broker.");
                    clientRecord.onConnectionFailed(new ConnectionResult(10), null);
                }
            } else {
                clientRecord.onConnectionFailed(connectionResult, null);
            }
        }
    }
}

/*
 * Receives a sign-in failure report and posts a ConnectTask to the ApiManager's handler, so the
 * result is handled on that handler's thread rather than the caller's. ConnectTask later reads and
 * sets this object's pending, resolution and scopes fields, which the constructor starts as false
 * and null.
 */
package app.gms.connection;

import com.google.android.gms.common.api.Scope;

import api.ApiDefinition.ApiClient;
import internal.AccountAccessor;
import internal.BaseClient;
import internal.ThreadChecks;
import result.ConnectionResult;

import java.util.Set;

public final class ApiConnection implements BaseClient.ConnectionReportCallbacks, ProfileEditRetryListener {
    public final ApiClient apiClient;
    public final ApiKey<?> clientKey;
    public final ApiManager client;
    public boolean pending;
    public AccountAccessor resolution;
    public Set<Scope> scopes;

    @Override
    public final void reportSignInFailure(ConnectionResult connectionResult) {
        this.client.handler.post(new ConnectTask(this, connectionResult));
    }

    /**
     * Looks up the ClientRecord for clientKey, disconnects its client with a message naming the
     * client class and the result, then reports the failure to the record. An unregistered key
     * does nothing.
     */
    public final void onSignInFailed(ConnectionResult connectionResult) {
        ClientRecord clientRecord = (ClientRecord) this.client.clients.get(this.clientKey);
        if (clientRecord != null) {
            ThreadChecks.checkHandlerThread(clientRecord.manager.handler);
            ApiClient recordClient = clientRecord.client;
            String name = recordClient.getClass().getName();
            String result = String.valueOf(connectionResult);
            recordClient.disconnect("onSignInFailed for " + name + " with " + result);
            clientRecord.onConnectionFailed(connectionResult, null);
        }
    }

    public ApiConnection(ApiManager manager, ApiClient apiClient, ApiKey key) {
        this.client = manager;
        this.resolution = null;
        this.scopes = null;
        this.pending = false;
        this.apiClient = apiClient;
        this.clientKey = key;
    }
}

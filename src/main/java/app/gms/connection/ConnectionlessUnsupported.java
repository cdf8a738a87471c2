/*
 * An ApiCallException raised with a fixed message for calls a connectionless client does not
 * support; the message never depends on the given instance.
 */
package app.gms.connection;

import api.ApiDefinition;
import api.ApiInstance;

public final class ConnectionlessUnsupported<O extends ApiDefinition.ApiOptions> extends ApiCallException {
    public ConnectionlessUnsupported(ApiInstance<O> instance) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
    }
}

/*
 * Logs one line for each HTTP exchange once its response arrives, giving the request URL, status
 * code and status message.
 */
package api;

import java.io.IOException;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Runs only after proceed returns, so a request that fails with IOException writes no log
        // line.
        Logger.instance().log(">>> " + request.url() + " -> " +
                response.code() + " - " +
                response.message());
        return response;
    }
}

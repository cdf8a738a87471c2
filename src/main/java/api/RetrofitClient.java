/*
 * Builds one shared Retrofit instance on first use and returns that same object on every later
 * call. The instance combines an OkHttp client with logging and 60-second timeouts, a lenient Gson
 * converter and an RxJava 2 call adapter.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    /**
     * Stays null until the first getRetrofit call, which creates it.
     */
    public static Retrofit retrofitInstance;

    public static Retrofit getRetrofit() {
        if (retrofitInstance == null) {

            // Connect, read and write each time out after 60 seconds; LoggingInterceptor sees each
            // call made through this client.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(new LoggingInterceptor())
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();

            // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
            // names or single-quoted strings.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();


            // The trailing slash matters: relative endpoint paths resolve under /api/.
            // The system property api.base.url, when set, points the app at another server.
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.service.example/api/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }
        return retrofitInstance;
    }
}

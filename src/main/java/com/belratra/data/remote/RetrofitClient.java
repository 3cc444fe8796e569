package com.belratra.data.remote;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instance. When the system property belratra.api.url names a base (e.g. a
 * local stand-in server), requests for the API host go to that scheme, host and port instead,
 * with path and query kept; without it every URL stays as written.
 */
public class RetrofitClient {
    private static final String API_HOST = "music-service.example";
    private static final String BASE_URL = "https://" + API_HOST + "/";
    /**
     * Built on the first getClient call and reused after that.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request, so a property set after the client is built still
                        // redirects calls.
                        String apiUrl = System.getProperty("belratra.api.url");
                        // Only the API host is rewritten; requests to any other host pass through
                        // unchanged.
                        if (apiUrl != null && request.url().host().equals(API_HOST)) {
                            HttpUrl base = HttpUrl.get(apiUrl);
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port())
                                    .build()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    // Callbacks touch views: deliver them on the main thread, as Retrofit does on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

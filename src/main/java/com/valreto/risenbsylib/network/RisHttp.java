package com.valreto.risenbsylib.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valreto.risenbsylib.RisConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs on RisConstants.HTTP_BASE_URL and holds the one Gson that reads and
 * writes the server's dates.
 */
public class RisHttp {
    /**
     * Dates are read and written as e.g. 2017-06-07 08:30:00; the same Gson serves Retrofit and
     * GsonInstance callers.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson GsonInstance() {
        return GSON;
    }

    private static OkHttpClient client;

    /**
     * One client, with its connections and threads, serves every API.
     */
    private static synchronized OkHttpClient client() {
        // Created on first use under the class lock, so concurrent first calls still share one
        // client.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(RisConstants.HTTP_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(RisConstants.HTTP_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(RisConstants.HTTP_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The base URL is read on each call, so a changed RisConstants.HTTP_BASE_URL takes effect for
     * the next API made.
     */
    public static <T> T createApi(Class<T> api) {
        // A new Retrofit each call; only the client and Gson are shared.
        return new Retrofit.Builder()
                .baseUrl(RisConstants.HTTP_BASE_URL)
                .client(client())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(api);
    }
}

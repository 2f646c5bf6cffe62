/*
 * Caches one Retrofit client with a Gson converter and hands it to every caller. It rebuilds the
 * client only when MyFunctions.baseUrl() returns a different URL.
 */
package com.talvatec.ngr.rest;

import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;
    private static String clientUrl;

    // Built on the same server setting as MyFunctions.getApi(), rebuilt when it changes.
    public static synchronized Retrofit getClient() {
        String url = MyFunctions.baseUrl();
        // Retrofit rejects a base URL without a trailing slash, and a null url would throw here on
        // equals.
        if (retrofit == null || !url.equals(clientUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            clientUrl = url;
        }
        return retrofit;
    }
}

package com.belratra.data.remote;

/**
 * Creates the API service from the Retrofit client
 */
public class APIUtils {
    /**
     * Builds a fresh APIService proxy on each call from the shared RetrofitClient.
     */
    public static APIService getAPIService() {

        return RetrofitClient.getClient().create(APIService.class);
    }
}

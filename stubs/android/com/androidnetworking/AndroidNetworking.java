// Stand-in for Fast Android Networking's AndroidNetworking (library not served here): the entry
// point that readies the shared OkHttp client and starts POST requests.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient sClient;

    public static void initialize(Context context) {
        client();
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null)
            sClient = new OkHttpClient();
        return sClient;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}

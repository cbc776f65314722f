// Stand-in for Fast Android Networking's ANRequest (library not served here): a form POST sent
// through OkHttp off the main thread, its JSON reply or failure delivered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private final Request mRequest;

    private ANRequest(Request request) {
        mRequest = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        AndroidNetworking.client().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // A failed status gives here an ANError with only a message, unlike the
                    // library, whose ANError also carries the status code and body.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    JSONObject json = new JSONObject(body);
                    main.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    main.post(() -> listener.onError(new ANError(e.toString())));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final String mUrl;
        private final FormBody.Builder mBody = new FormBody.Builder();

        public PostRequestBuilder(String url) {
            mUrl = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            mBody.add(key, value);
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike the library, which uses it to order queued
         * requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(mUrl).post(mBody.build()).build());
        }
    }
}

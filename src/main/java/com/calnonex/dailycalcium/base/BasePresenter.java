package com.calnonex.dailycalcium.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.DialogUtil;

import org.json.JSONObject;

/**
 * Base of the presenters that talk to the API. A reply is JSON {"code", "message", "data"}; a code
 * of 0 or more is success. When no usable reply comes, the callback gets CODE_NO_SERVER instead.
 */
public abstract class BasePresenter {
    /**
     * Within the range the presenters show as an error dialog.
     */
    public static final int CODE_NO_SERVER = -10000;
    public static final String MESSAGE_NO_SERVER = "Could not reach the server. Please check your connection and try again.";

    protected static BasePresenter sInstance;

    protected Context mContext;

    protected BasePresenter(Context context) {
        mContext = context;
    }

    /**
     * Model name in the URL, e.g. "authentication".
     */
    protected abstract String getPresenterModel();

    /**
     * False when there is no context, or it is an activity that is finishing or destroyed.
     */
    public boolean verifyContext() {
        if (mContext == null)
            return false;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
        }
        return true;
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    /**
     * The base is the "api.url" system property when set (ending in "/"), else Tokkor.GET_API_URL.
     */
    protected String url(String action) {
        return System.getProperty("api.url", Tokkor.GET_API_URL) + getPresenterModel() + "/" + action;
    }

    protected void parse(ANRequest request, final BasePresenterResponse response) {
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject reply) {
                if (!reply.has("code")) {
                    response.onComplete(CODE_NO_SERVER, MESSAGE_NO_SERVER, null);
                    return;
                }
                response.onComplete(reply.optInt("code", CODE_NO_SERVER), reply.optString("message"), reply.optJSONObject("data"));
            }

            @Override
            public void onError(ANError error) {
                error.printStackTrace();
                response.onComplete(CODE_NO_SERVER, MESSAGE_NO_SERVER, null);
            }
        });
    }

    /**
     * Same as parse, with a progress dialog shown until the reply comes.
     */
    protected void parseLoading(ANRequest request, final BasePresenterResponse response) {
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        parse(request, (resultCode, message, data) -> {
            if (dialog.isShowing())
                dialog.dismiss();
            response.onComplete(resultCode, message, data);
        });
    }

    protected void dialogError(String message) {
        if (verifyContext())
            DialogUtil.popupError(mContext, message);
    }

    public interface BasePresenterResponse {
        void onComplete(int resultCode, String message, JSONObject data);
    }
}

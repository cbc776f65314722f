/*
 * Saves objects as JSON strings in SharedPreferences, using one lazily created Gson instance. The
 * generic set, get and clean methods take a preferences file name and an entry key. The typed
 * helpers fix these to the AUTHENTICATION file for the last user, the forgot-password data and the
 * last password-request email.
 */
package com.calnonex.dailycalcium.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calnonex.dailycalcium.models.ModelForgotPassData;
import com.calnonex.dailycalcium.models.ModelUser;

public class CacheData {

    /**
     * volatile is needed for the double-checked locking in gson(), so other threads see a fully
     * built instance.
     */
    private static volatile Gson mGson;

    public static Gson gson() {
        if (mGson == null) {
            synchronized (Gson.class) {
                if (mGson == null) {
                    mGson = new Gson();
                }
            }
        }
        return mGson;
    }

    public static <E> void setGsonObject(Context c, E object, String key, String param) {
        SharedPreferences pref = c.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(param, gson().toJson(object));
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        edit.apply();
    }

    public static <E> E getGsonObject(Context context, Class<E> zClass, String key, String param) {
        String jsonString = context.getSharedPreferences(key, Context.MODE_PRIVATE)
                .getString(param, "");
        // A missing entry comes back as an empty string and gives null instead of a parse.
        if (jsonString.isEmpty()) {
            return null;
        }
        return gson().fromJson(jsonString, zClass);
    }

    public static void cleanGsonObject(Context c, String key, String param) {
        SharedPreferences pref = c.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(param);
        edit.apply();
    }

    public static void setLastUser(Context context, ModelUser m) {
        setGsonObject(context, m, "AUTHENTICATION", "LAST_USER");
    }

    public static ModelUser getLastUser(Context context) {
        return getGsonObject(context, ModelUser.class, "AUTHENTICATION", "LAST_USER");
    }

    public static void cleanLastUser(Context context) {
        cleanGsonObject(context, "AUTHENTICATION", "LAST_USER");
    }

    public static void setForgotPassData(Context context, ModelForgotPassData m) {
        setGsonObject(context, m, "AUTHENTICATION", "FORGOT_PASS_DATA");
    }

    public static ModelForgotPassData getForgotPassData(Context context) {
        return getGsonObject(context, ModelForgotPassData.class, "AUTHENTICATION", "FORGOT_PASS_DATA");
    }

    public static void cleanForgotPassData(Context context) {
        cleanGsonObject(context, "AUTHENTICATION", "FORGOT_PASS_DATA");
    }

    public static void setRequestPassEmail(Context context, String email) {
        SharedPreferences pref = context.getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Saved as a plain string, not as JSON, so getRequestPassEmail returns an empty string
        // when nothing was saved.
        edit.putString("LAST_EMAIL_REQUEST_PASS", email);
        edit.apply();
    }

    public static String getRequestPassEmail(Context context) {
        return context.getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE)
                .getString("LAST_EMAIL_REQUEST_PASS", "");
    }

    public static void cleanRequestPassEmail(Context context) {
        // The generic remove works here too, because removal does not depend on how the value was
        // stored.
        cleanGsonObject(context, "AUTHENTICATION", "LAST_EMAIL_REQUEST_PASS");
    }
}

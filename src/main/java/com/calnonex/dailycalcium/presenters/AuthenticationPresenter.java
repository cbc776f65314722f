/*
 * Sends the app's authentication calls, which are login, registration and three password-reset
 * calls, as high-priority POST form requests built with AndroidNetworking. Each request goes to an
 * endpoint that url() forms from its own path. Every operation has a private builder and two
 * public entry points: the plain one passes the request to parseLoading, and the Silent one passes
 * it to parse. Both run the same callback. That callback shows dialogError for result codes from
 * -1 to -19999, then forwards the result to the caller's response if one was given.
 */
package com.calnonex.dailycalcium.presenters;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.calnonex.dailycalcium.base.BasePresenter;

public class AuthenticationPresenter extends BasePresenter {
    protected AuthenticationPresenter(Context context) {
        super(context);
    }

    /**
     * Returns one shared presenter, created on first use with double-checked locking on the class.
     * When verifyContext rejects the held context, the passed context replaces it, so callers
     * should always pass their current context.
     */
    public static AuthenticationPresenter please(Context context) {
        if (sInstance == null) {
            synchronized (AuthenticationPresenter.class) {
                if (sInstance == null)
                    sInstance = new AuthenticationPresenter(context);
            }
        }
        if (!sInstance.verifyContext())
            sInstance.updateContext(context);
        // sInstance is typed as the base presenter, hence the cast.
        return (AuthenticationPresenter) sInstance;
    }

    @Override
    protected String getPresenterModel() {
        return "authentication";
    }

    public void loginSilent(String mobile, String password, BasePresenterResponse response) {
        parse(doLogin(mobile, password), (resultCode, message, data) -> {
            // Only codes from -19999 to -1 raise an error dialog: -1 shows one, while 0, positive
            // codes and -20000 or lower reach the callback without a dialog.
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    /**
     * Identical to loginSilent except that the request goes through parseLoading instead of parse.
     */
    public void login(String mobile, String password, BasePresenterResponse response) {
        parseLoading(doLogin(mobile, password), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    /**
     * Credentials go out as form body parameters "mobile" and "password"; build only creates the
     * request, and parse or parseLoading is what receives it.
     */
    private ANRequest doLogin(String mobile, String password) {
        return AndroidNetworking.post(url("login"))
                .addBodyParameter("mobile", mobile)
                .addBodyParameter("password", password)
                .setPriority(Priority.HIGH)
                .build();
    }

    /**
     * Uses the same error-dialog range and callback forwarding as the login pair.
     */
    public void registerSilent(String fullName, String password, String email, String mobile, String location, int gender, int age, BasePresenterResponse response) {
        parse(doRegister(fullName, password, email, mobile, location, gender, age), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    public void register(String fullName, String password, String email, String mobile, String location, int gender, int age, BasePresenterResponse response) {
        parseLoading(doRegister(fullName, password, email, mobile, location, gender, age), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    private ANRequest doRegister(String fullName, String password, String email, String mobile, String location, int gender, int age) {
        // gender and age are sent as decimal strings, so gender 1 and age 30 become "1" and "30";
        // the full name goes under the lowercase key "fullname".
        return AndroidNetworking.post(url("registration"))
                .addBodyParameter("fullname", fullName)
                .addBodyParameter("password", password)
                .addBodyParameter("email", email)
                .addBodyParameter("mobile", mobile)
                .addBodyParameter("location", location)
                .addBodyParameter("gender", gender + "")
                .addBodyParameter("age", age + "")
                .setPriority(Priority.HIGH)
                .build();
    }

    public void requestForgotPasswordSilent(String email, BasePresenterResponse response) {
        parse(doRequestForgotPassword(email), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    public void requestForgotPassword(String email, BasePresenterResponse response) {
        parseLoading(doRequestForgotPassword(email), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    /**
     * Only the email is posted, under the same key that the validate and reset requests use.
     */
    private ANRequest doRequestForgotPassword(String email) {
        return AndroidNetworking.post(url("forgot-pass"))
                .addBodyParameter("email", email)
                .setPriority(Priority.HIGH)
                .build();
    }

    public void validateForgotPassCodeSilent(String email, String code, BasePresenterResponse response) {
        parse(doValidateForgotPassCode(email, code), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    public void validateForgotPassCode(String email, String code, BasePresenterResponse response) {
        parseLoading(doValidateForgotPassCode(email, code), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    /**
     * The email goes out under the same "email" body key that
     * doRequestForgotPassword uses.
     */
    private ANRequest doValidateForgotPassCode(String email, String code) {
        return AndroidNetworking.post(url("validate-pass"))
                .addBodyParameter("email", email)
                .addBodyParameter("code", code)
                .setPriority(Priority.HIGH)
                .build();
    }

    public void setNewPasswordSilent(String email, String code, String password, BasePresenterResponse response) {
        parse(doSetNewPassword(email, code, password), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    public void setNewPassword(String email, String code, String password, BasePresenterResponse response) {
        parseLoading(doSetNewPassword(email, code, password), (resultCode, message, data) -> {
            if (resultCode < 0 && resultCode > -20000)
                dialogError(message);
            if (response != null)
                response.onComplete(resultCode, message, data);
        });
    }

    /**
     * reset-pass receives the email, the code and the new password, with the password under the
     * key "pass" rather than "password" as in login and registration.
     */
    private ANRequest doSetNewPassword(String email, String code, String password) {
        return AndroidNetworking.post(url("reset-pass"))
                .addBodyParameter("email", email)
                .addBodyParameter("code", code)
                .addBodyParameter("pass", password)
                .setPriority(Priority.HIGH)
                .build();
    }
}

package com.calnonex.dailycalcium;

import com.calnonex.dailycalcium.base.BasePresenter.BasePresenterResponse;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The presenter's error paths: refused requests and no server reach the callback and the error dialog. */
public class PresenterTest extends AppTest {
    private AuthenticationPresenter presenter;

    private void open() {
        GettingStartedActivity activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        presenter = AuthenticationPresenter.please(activity);
    }

    /** Runs a call and returns its code, checking that a refusal shows its message in the error dialog. */
    private static int call(Consumer<BasePresenterResponse> request) {
        Object[] reply = new Object[2];
        request.accept((code, message, data) -> {
            reply[0] = code;
            reply[1] = message;
        });
        waitFor(() -> reply[0] != null);
        int code = (Integer) reply[0];
        if (code < 0) {
            assertEquals(reply[1], dialogText());
            dialog().dismiss();
        }
        return code;
    }

    private void refused(Consumer<BasePresenterResponse> request) {
        assertTrue(call(request) < 0);
    }

    /** Taken mobile, wrong password, unknown email, wrong code and a bad reset, in loading and silent forms. */
    @Test
    public void refusals() {
        open();
        String m = "017 1234 5678", e = "rina@example.com";
        assertEquals(0, call(r -> presenter.registerSilent("Rina", "hash", e, m, "Dhaka", 2, 30, r)));
        refused(r -> presenter.register("Rina", "hash", "x@example.com", m, "Dhaka", 2, 30, r));
        refused(r -> presenter.registerSilent("Rina", "hash", "x@example.com", m, "Dhaka", 2, 30, r));
        refused(r -> presenter.login(m, "wrong", r));
        refused(r -> presenter.loginSilent(m, "wrong", r));
        refused(r -> presenter.requestForgotPassword("nobody@example.com", r));
        refused(r -> presenter.requestForgotPasswordSilent("nobody@example.com", r));
        assertEquals(0, call(r -> presenter.requestForgotPassword(e, r)));
        refused(r -> presenter.validateForgotPassCode(e, "99999", r));
        refused(r -> presenter.validateForgotPassCodeSilent(e, "99999", r));
        refused(r -> presenter.setNewPassword(e, "bad", "hash", r));
        refused(r -> presenter.setNewPasswordSilent(e, "bad", "hash", r));
    }

    /** A server that cannot be reached gives a negative code, not silence. */
    @Test
    public void noServer() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/api/v1/");
        open();
        refused(r -> presenter.login("017 1234 5678", "hash", r));
        refused(r -> presenter.loginSilent("017 1234 5678", "hash", r));
    }
}

/*
 * Runs sign-up, login and password reset through the screens against the test server, checking
 * both the error dialogs and the server's answers. Helpers move through the intro pager and find
 * pages among the intro's child fragments. When a test needs an account or a login result without
 * the screens, they call AuthenticationPresenter directly. forgotPassword reads the verification
 * code from standard output, where the mail text is printed.
 */
package com.calnonex.dailycalcium;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.activities.MainActivity;
import com.calnonex.dailycalcium.ui.fragments.EnterPasswordFragment;
import com.calnonex.dailycalcium.ui.fragments.ForgotPasswordFragment;
import com.calnonex.dailycalcium.ui.fragments.IntroductionFragment;
import com.calnonex.dailycalcium.ui.fragments.LoginFragment;
import com.calnonex.dailycalcium.ui.fragments.RegistrationFragment;
import com.calnonex.dailycalcium.ui.fragments.VerificationFragment;
import com.calnonex.dailycalcium.ui.pagers.TermAndConditionsPagerFragment;
import com.jkb.fragment.rigger.rigger.Rigger;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, and reset a forgotten password, through the screens. */
public class AuthTest extends AppTest {
    /**
     * This is the masked form the login field shows for 01712345678.
     */
    private static final String PHONE = "017 1234 5678";
    private GettingStartedActivity activity;
    private IntroductionFragment intro;

    /** Starts with English chosen and walks the pager to page 3, agreeing to the terms. */
    private void onboard() {
        // Storing a language first keeps the splash from opening the language screen.
        Language.setStoredLocale(app(), 1);
        activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        intro = (IntroductionFragment) top(activity);
        tap(intro, R.id.btn_next);
        tap(intro, R.id.btn_next);
        // The box is ticked before the third next tap, which leaves the terms page for the
        // registration page.
        page(TermAndConditionsPagerFragment.class).mAgreeTerm.performClick();
        idle();
        tap(intro, R.id.btn_next);
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : intro.getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }

    private LoginFragment loginPage() {
        tap(page(RegistrationFragment.class), R.id.txt_log_in_here);
        return page(LoginFragment.class);
    }

    private static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    private static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    private static void expectError(int message) {
        assertEquals(app().getString(message), dialogText());
        dialog().dismiss();
    }

    private int login(String password) {
        // 1 is a sentinel: the wait ends on any other code, 0 for success or a negative value for
        // a refused login.
        int[] code = {1};
        AuthenticationPresenter.please(activity).loginSilent(PHONE, Tokkor.encryptSHA256(password), (c, m, d) -> code[0] = c);
        waitFor(() -> code[0] != 1);
        return code[0];
    }

    private void register(String password) {
        int[] code = {1};
        AuthenticationPresenter.please(activity).registerSilent("Rina", Tokkor.encryptSHA256(password),
                "rina@example.com", PHONE, "Dhaka", 2, 30, (c, m, d) -> code[0] = c);
        // The wait is for exactly 0, so a refused registration makes the test time out.
        waitFor(() -> code[0] == 0);
    }

    /** The form's checks, then an account the server accepts and the switch to login. */
    @Test
    public void register() {
        onboard();
        RegistrationFragment form = page(RegistrationFragment.class);
        type(form, R.id.et_full_name, "Rina");
        type(form, R.id.et_phone, "01712345678");
        type(form, R.id.et_password, "secret1");
        // Name, phone and password are valid, so the email check is the first to fail.
        type(form, R.id.et_email, "rina@");
        type(form, R.id.et_location, "Dhaka");
        type(form, R.id.et_age, "30");
        tap(form, R.id.btn_register);
        expectError(R.string.invalid_email);
        type(form, R.id.et_email, "rina@example.com");
        // With the email fixed, a five-character password now fails the six-character minimum.
        type(form, R.id.et_password, "12345");
        tap(form, R.id.btn_register);
        expectError(R.string.invalid_password);

        type(form, R.id.et_password, "secret1");
        tap(form, R.id.btn_register);
        // Success shows as the login page appearing in the pager plus the done dialog; the login
        // afterwards confirms the account exists on the server.
        waitFor(() -> page(LoginFragment.class) != null);
        assertEquals(app().getString(R.string.registration_done_content), dialogText());
        assertEquals(0, login("secret1"));
    }

    /** The phone mask and check, then a login that caches the user and opens the main screen. */
    @Test
    public void login() {
        onboard();
        register("secret1");
        LoginFragment login = loginPage();
        // Shows the mask: eleven digits come back spaced as 017 1234 5678.
        login.mPhone.setText("01712345678");
        assertEquals(PHONE, login.mPhone.getText().toString());
        // Too short for the number check, so the form errors before any request is sent.
        login.mPhone.setText("017 12");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.btn_login);
        expectError(R.string.invalid_phone_no);

        logInOnForm(login, "secret1");
        assertEquals("Rina", CacheData.getLastUser(app()).fullName);
        // The login also loaded today's report for this user, expected here as id 1.
        assertEquals(1, Tokkor.get().todayReport.userId);
    }

    /** Logs in on the form with the full number; the user is cached and MainActivity opens. */
    private void logInOnForm(LoginFragment login, String password) {
        login.mPhone.setText("01712345678");
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        waitFor(() -> CacheData.getLastUser(app()) != null);
        // Reads the activity the login launched, without running it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The emailed code, its check, the new password; then the login page, where only the new one logs in. */
    @Test
    public void forgotPassword() {
        // System.out is swapped for a buffer so the printed mail can be searched, and it is
        // restored in finally even when an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            onboard();
            register("secret1");
            tap(loginPage(), R.id.txt_forgot_password);
            ForgotPasswordFragment forgot = (ForgotPasswordFragment) top(activity);
            forgot.email.setText("rina@example.com");
            tap(forgot, R.id.btn_send);
            waitFor(() -> dialog() != null && dialog().getTitleView().getText().toString()
                    .equals(app().getString(R.string.forgot_pass_request_title)));
            clickDialog(DialogAction.POSITIVE);

            // Captures the four digits after the fixed mail text; find fails the test if nothing
            // matched.
            Matcher code = Pattern.compile("Mail to rina@example.com: your verification code is (\\d{4})").matcher(mail.toString());
            assertTrue(code.find());
            VerificationFragment verify = (VerificationFragment) top(activity);
            verify.verificationCode.setText(code.group(1));
            tap(verify, R.id.btn_verify);
            // Cached code data appearing is the sign that the verification passed.
            waitFor(() -> CacheData.getForgotPassData(app()) != null);
            clickDialog(DialogAction.POSITIVE);

            EnterPasswordFragment reset = (EnterPasswordFragment) top(activity);
            reset.password.setText("newpass");
            reset.confirmPassword.setText("newpass");
            tap(reset, R.id.btn_reset);
            // The reset removes the cached code data, which marks that it finished.
            waitFor(() -> CacheData.getForgotPassData(app()) == null);
            assertEquals(app().getString(R.string.forgot_pass_reset_content), dialogText());
            clickDialog(DialogAction.POSITIVE);
            intro = (IntroductionFragment) top(activity);
        } finally {
            System.setOut(out);
        }
        // Back on the intro at index 3, with next and get-started hidden and the dots showing.
        assertEquals(3, intro.mViewPager.getCurrentItem());
        assertEquals(View.GONE, intro.mBtnNext.getVisibility());
        assertEquals(View.GONE, intro.mTextGetStarted.getVisibility());
        assertEquals(View.VISIBLE, intro.mDotsIndicator.getVisibility());
        // The old password is refused with a negative code; only the new one logs in.
        assertTrue(login("secret1") < 0);
        logInOnForm(page(LoginFragment.class), "newpass");
    }

    /** The reset screen without code data warns; back does not close the warning, and OK returns to the email request. */
    @Test
    public void resetWithoutCodeData() {
        Language.setStoredLocale(app(), 1);
        activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        // The reset screen is opened directly, so no code data has been cached.
        Rigger.getRigger(top(activity)).startFragment(EnterPasswordFragment.newInstance());
        idle();
        assertEquals(app().getString(R.string.forgot_pass_data_notfound), dialogText());
        // Back is pressed on the dialog itself; the click that follows works only if the dialog is
        // still showing.
        dialog().onBackPressed();
        clickDialog(DialogAction.POSITIVE);
        assertTrue(top(activity) instanceof ForgotPasswordFragment);
    }
}

/*
 * Second step of a password reset: it reads the email cached by an earlier screen, accepts a
 * four-character code, and sends both to AuthenticationPresenter for checking. If init finds no
 * cached email, a warning sends the user back to ForgotPasswordFragment. On success the returned
 * fields plus the email become the stored reset data, the cached email is cleared, and a dialog
 * leads on to EnterPasswordFragment.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.models.ModelForgotPassData;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;

public class VerificationFragment extends BaseRiggerFragment {

    @BindView(R.id.et_verification_code)
    public EditText verificationCode;

    /**
     * Starts empty so it is never null before init; each verify attempt sends whatever init stored
     * here.
     */
    private String requestedEmail = "";

    public static VerificationFragment newInstance() {

        Bundle args = new Bundle();
        VerificationFragment fragment = new VerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        initToolbar(R.id.toolbar_verification, R.string.toolbar_verification_code, R.color.color_purple, true, R.drawable.ic_left_arrow);

        requestedEmail = CacheData.getRequestPassEmail(mContext);
        // An empty value means no email was submitted earlier, so no code can be checked;
        // whichever dialog button is pressed returns to the email screen.
        if (requestedEmail.isEmpty()) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.warning)
                    .content(R.string.submit_your_email)
                    .positiveText(R.string.ok)
                    .onAny((dialog, which) -> Rigger.getRigger(this).startFragment(ForgotPasswordFragment.newInstance()))
                    .show();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_verification;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled: it raises EVENT_BACK_PRESS and returns true to
        // consume the item, while any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Event.trigger("EVENT_BACK_PRESS");
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btn_verify)
    public void onClickVerify() {
        String code = verificationCode.getText().toString().trim();

        // Trimmed input must be exactly four characters, e.g. " 1234 " passes as "1234", while
        // "123" or "12345" stop here with a warning and no request.
        if (code.length() != 4) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.warning)
                    .content(R.string.invalid_verification_code)
                    .positiveText(R.string.ok)
                    .show();
            return;
        }

        AuthenticationPresenter.please(mContext).validateForgotPassCode(requestedEmail, code, (status, msg, data) -> {
            // A negative status means the check failed; nothing is stored and no dialog appears.
            if (status >= 0) {
                // create data
                ModelForgotPassData forgotPassData = new ModelForgotPassData();
                // A missing or mistyped field ends the callback here, so nothing is cached and the
                // request email stays for another try.
                try {
                    forgotPassData.inputTime = data.getInt("InputTime");
                    forgotPassData.userId = data.getInt("UserId");
                    forgotPassData.uniqueCode = data.getString("UniqueCode");
                    forgotPassData.resetPassCode = data.getString("ResetPassCode");
                    forgotPassData.email = requestedEmail;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Reset data is saved before the request email is cleared, since the email now
                // travels inside forgotPassData for the next screen.
                CacheData.setForgotPassData(mContext, forgotPassData);
                CacheData.cleanRequestPassEmail(mContext);

                new MaterialDialog.Builder(mContext)
                        .title(R.string.forgot_pass_verify_title)
                        .content(R.string.forgot_pass_verify_content)
                        .positiveText(R.string.ok)
                        .onAny((dialog, which) -> Rigger.getRigger(this).startFragment(EnterPasswordFragment.newInstance()))
                        .show();
            }
        });
    }

}

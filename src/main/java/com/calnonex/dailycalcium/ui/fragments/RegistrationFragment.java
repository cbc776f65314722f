/*
 * Reads the form, checks its fields in a fixed order, and sends an account request through
 * AuthenticationPresenter with the password hashed. The first field that fails takes focus and
 * shows an error dialog, so each tap reports only one problem. A server success posts the same
 * switch event that the "log in here" link sends.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.DialogUtil;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;

/**
 * Page 3 of the intro pager: creates an account, then switches the page to login.
 */
public class RegistrationFragment extends BaseRiggerFragment {

    @BindView(R.id.et_full_name)
    public EditText mFullName;

    @BindView(R.id.et_password)
    public EditText mPassword;

    @BindView(R.id.et_email)
    public EditText mEmail;

    @BindView(R.id.et_phone)
    public EditText mPhone;

    @BindView(R.id.et_location)
    public EditText mLocation;

    @BindView(R.id.rg_gender)
    public RadioGroup mGender;

    @BindView(R.id.et_age)
    public EditText mAge;

    public static RegistrationFragment newInstance() {
        Bundle args = new Bundle();
        RegistrationFragment fragment = new RegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Uses the login screen's phone formatting on this field; there, 01712345678 reads back as
        // 017 1234 5678.
        LoginFragment.maskPhone(mPhone);
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        final String name = mFullName.getText().toString().trim();
        final String phone = mPhone.getText().toString();
        final String password = mPassword.getText().toString().trim();
        final String email = mEmail.getText().toString().trim();
        final String location = mLocation.getText().toString().trim();
        // Only the female button gives 2; the male button, or no selection at all (id -1), gives
        // 1.
        final int gender = mGender.getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1;
        int age;
        try {
            // Blank or non-numeric text such as "abc" becomes 0, which the age check below
            // rejects, so a parse failure never reaches the server.
            age = Integer.parseInt(mAge.getText().toString().trim());
        } catch (NumberFormatException e) {
            age = 0;
        }

        // Checks run name, phone, password, email, age and stop at the first failure: with a valid
        // name, phone and password but email "rina@", only the email error shows.
        if (name.isEmpty()) {
            mFullName.requestFocus();
            DialogUtil.popupError(mContext, getString(R.string.invalid_full_name));
        } else if (!Tokkor.get().checkEx.isMobileNumber(phone)) {
            mPhone.requestFocus();
            DialogUtil.popupError(mContext, getString(R.string.invalid_phone_no));
        } else if (password.length() < 6) {
            mPassword.requestFocus();
            DialogUtil.popupError(mContext, getString(R.string.invalid_password));
        } else if (!Tokkor.get().checkEx.isEmailRFC2821(email)) {
            mEmail.requestFocus();
            DialogUtil.popupError(mContext, getString(R.string.invalid_email));
        } else if (age <= 0) {
            mAge.requestFocus();
            DialogUtil.popupError(mContext, getString(R.string.invalid_age));
        } else {
            // The password goes out only as its SHA-256 hash; name, email and location are
            // trimmed, and the phone is sent as the field shows it.
            AuthenticationPresenter.please(mContext).register(name, Tokkor.encryptSHA256(password), email, phone,
                    location, gender, age, (code, message, data) -> {
                        // A refused request has already shown the server's message.
                        if (code >= 0) {
                            DialogUtil.popupMessage(mContext, getString(R.string.registration_done_title),
                                    getString(R.string.registration_done_content));
                            Event.trigger(Tokkor.EVENT_SWITCH_LOGIN_FRAGMENT);
                        }
                    });
        }
    }

    @OnClick(R.id.txt_log_in_here)
    public void onClickLogInHere() {
        Event.trigger(Tokkor.EVENT_SWITCH_LOGIN_FRAGMENT);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void viewCreate(View contentView, Bundle savedInstanceState) {

    }
}

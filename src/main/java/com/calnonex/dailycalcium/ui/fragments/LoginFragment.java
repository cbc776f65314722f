/*
 * Shows a phone and password login form, checks both inputs locally, and sends the phone plus the
 * password passed through Tokkor.encryptSHA256 via AuthenticationPresenter. On a non-negative
 * result code it builds a ModelUser from the JSON reply, caches it, sets it as Tokkor's current
 * user, loads today's report and restarts into MainActivity with a fresh task. Construction goes
 * through FragmentInjection the same way as in the other fragments, with an empty initAroundBody.
 * Forgot-password routes to one of three screens based on cached state, and sign-up only fires an
 * event.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.DialogUtil;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.models.ModelUser;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;
import com.calnonex.dailycalcium.ui.activities.MainActivity;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class LoginFragment extends BaseRiggerFragment {
    /**
     * Static join point for this class's constructor execution, built once by the static
     * initializer.
     */
    private static JoinPoint.StaticPart constructorStaticPart = null;

    @BindView(R.id.et_phone)
    public EditText mPhone;

    @BindView(R.id.et_password)
    public EditText mPassword;

    @BindView(R.id.txt_forgot_password)
    public TextView mForgotPassword;

    @BindView(R.id.img_3)
    public ImageView imgBottom;

    static {
        // Must run before any instance is built, because the constructor hands
        // constructorStaticPart to Factory.makeJP.
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.LoginFragment", "", "", ""), 28);
    }

    // The constructor body runs inside FragmentInjection's around advice
    public LoginFragment() {
        try {
            // The fragment and its join point travel in the closure's state array so that
            // constructProcess can run initAroundBody.
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new LoginFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Nothing is set at construction, but the closure still calls this, so construction follows
     * the same advice path.
     */
    static final void initAroundBody(LoginFragment fragment, JoinPoint joinPoint) {
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void viewCreate(View v, @Nullable Bundle savedInstanceState) {
        
    }

    /**
     * Also used by the registration form, so the number is sent in the form login sends it.
     */
    static void maskPhone(EditText mPhone) {
        // The mask groups the input as three, four and four digits, separated by spaces.
        final MaskedTextChangedListener maskedTextChangedListener = new MaskedTextChangedListener(
                "[000] [0000] [0000]",
                mPhone,
                new MaskedTextChangedListener.ValueListener() {
                    // The extracted digits are ignored; callers read the formatted text straight
                    // from the field.
                    @Override
                    public void onTextChanged(boolean maskFilled, @NonNull final String extractedValue) {

                    }
                }
        );
        
        // The same listener is attached for both edits and focus changes.
        mPhone.addTextChangedListener(maskedTextChangedListener);
        mPhone.setOnFocusChangeListener(maskedTextChangedListener);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        maskPhone(mPhone);


        // Runs once on the first pre-draw, then sizes the bottom image to 1.3 times the content
        // width and to a height equal to the content width times the drawable's height-to-width
        // ratio.
        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);

                float ratio = (float) imgBottom.getDrawable().getIntrinsicHeight() / imgBottom.getDrawable().getIntrinsicWidth();
                ConstraintLayout.LayoutParams bottomImgLayoutParams = (ConstraintLayout.LayoutParams) imgBottom.getLayoutParams();
                bottomImgLayoutParams.width = (int) (mContentView.getMeasuredWidth() * 1.3f);
                bottomImgLayoutParams.height = (int) (mContentView.getMeasuredWidth() * ratio);
                imgBottom.setLayoutParams(bottomImgLayoutParams);
                return true;
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        // The phone is read as formatted by the mask, spaces included, and is not trimmed; the
        // password is trimmed.
        final String phone = mPhone.getText().toString();
        final String password = mPassword.getText().toString().trim();

        // The phone is checked first, so when both fields are bad only the phone error shows and
        // focus moves to the phone field.
        if (!Tokkor.get().checkEx.isMobileNumber(phone)) {
            mPhone.requestFocus();
            DialogUtil.popupError(mContext, this.getResources().getString(R.string.invalid_phone_no));
        } else if (password.length()<6){
            mPassword.requestFocus();
            DialogUtil.popupError(mContext, this.getResources().getString(R.string.invalid_password));
        } else {
            // Only this result is sent and later stored on the user; the plain password stays
            // local to this method.
            final String passwordEncrypted = Tokkor.encryptSHA256(password);

            AuthenticationPresenter.please(mContext)
                    .login(phone, passwordEncrypted, new AuthenticationPresenter.BasePresenterResponse() {
                        @Override
                        public void onComplete(final int ec, final String message, JSONObject response) {
                            // A negative code does nothing here; message is not shown by this
                            // callback.
                            if (ec >= 0) {
                                ModelUser user = new ModelUser();
                                user.passwordEncrypted = passwordEncrypted;

                                // Any missing or mistyped key logs and returns, so nothing is
                                // cached, no current user is set and nothing opens.
                                try {
                                    user.id = response.getInt("ID");
                                    user.fullName = response.getString("FullName");
                                    user.email = response.getString("Email");
                                    user.mobileNumber = response.getString("MobileNumber");
                                    user.location = response.getString("Location");
                                    user.gender = response.getInt("Gender");
                                    user.age = response.getInt("Age");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                                CacheData.setLastUser(mContext, user);

                                Tokkor.get().user = user;

                                Tokkor.loadTodayReport(mContext);

                                Intent i = new Intent(mContext, MainActivity.class);
                                // Clears the existing task, so going back from MainActivity cannot
                                // return to this login screen.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(i);
                            }
                        }
                    });

        }
    }

    @OnClick(R.id.txt_forgot_password)
    public void onClickForgotPassword()
    {
        // Order matters: stored forgot-password data wins. Otherwise an empty request email opens
        // the forgot-password screen and a non-empty one opens verification. getRequestPassEmail
        // must not return null here, since isEmpty is called on its result.
        if(CacheData.getForgotPassData(mContext)!=null){
            Rigger.getRigger(LoginFragment.this).startFragment(EnterPasswordFragment.newInstance());
        }
        else if(CacheData.getRequestPassEmail(mContext).isEmpty()) {
            Rigger.getRigger(LoginFragment.this).startFragment(ForgotPasswordFragment.newInstance());
        }
        else {
            Rigger.getRigger(LoginFragment.this).startFragment(VerificationFragment.newInstance());
        }
    }

    @OnClick(R.id.txt_sign_up_here)
    public void onClickSignUpHere()
    {
        // No transition happens here; switching to registration is left to whatever handles this
        // event name.
        Event.trigger("EVENT_SWITCH_REGISTRATION_FRAGMENT");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable passes
        // through without being wrapped.
        throw (T) thrown;
    }
}

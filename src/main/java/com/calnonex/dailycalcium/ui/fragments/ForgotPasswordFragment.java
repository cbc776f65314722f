/*
 * Collects an email address for a password reset, checks its form, sends the request through
 * AuthenticationPresenter and then moves on to VerificationFragment. Construction passes through
 * FragmentInjection using the static part prepared in the static block, a fresh join point, and
 * ForgotPasswordFragmentInitClosure, which calls the empty initAroundBody.
 * ForgotPasswordFragment_ViewBinding fills email and wires the two click handlers, so both depend
 * on the binding being in place. The toolbar's home button publishes EVENT_BACK_PRESS rather than
 * navigating back itself.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.DialogUtil;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForgotPasswordFragment extends BaseRiggerFragment {
    /**
     * Set once by the static block before any instance exists; each constructor builds its join
     * point from it.
     */
    private static JoinPoint.StaticPart constructorStaticPart = null;

    @BindView(R.id.et_email)
    public EditText email;

    static {
        // Must run before the first constructor call, because the constructor passes
        // constructorStaticPart to Factory.makeJP.
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("ForgotPasswordFragment.java", ForgotPasswordFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.ForgotPasswordFragment", "", "", ""), 23);
    }

    // Construction is routed through the fragment-rigger aspect.
    public ForgotPasswordFragment() {
        // The constructor body runs inside FragmentInjection.constructProcess through
        // ForgotPasswordFragmentInitClosure, which calls initAroundBody. Anything put in
        // initAroundBody runs within that call.
        try {
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new ForgotPasswordFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from constructProcess leave the constructor without
            // being wrapped or declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Empty, so constructing does nothing beyond the call into FragmentInjection.
     */
    static final void initAroundBody(ForgotPasswordFragment fragment, JoinPoint joinPoint) {
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads it.
     */
    public static ForgotPasswordFragment newInstance() {
        Bundle data = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Needed for onOptionsItemSelected to be called for this fragment's toolbar items.
        setHasOptionsMenu(true);
        initToolbar(R.id.toolbar_forgot_password, R.string.toolbar_forgot_password, R.color.color_purple, true, R.drawable.ic_left_arrow);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Back navigation is left to whatever subscribes to EVENT_BACK_PRESS; returning
                // true stops the item from being passed on.
                Event.trigger("EVENT_BACK_PRESS");
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick(R.id.btn_send)
    public void onClickSend() {
        // Leading and trailing spaces are removed, and the trimmed value is both the one validated
        // and the one sent.
        final String emailAddress = email.getText().toString().trim();
        // An address that fails the check never reaches the presenter: the field gets focus, an
        // error dialog shows, and the method returns.
        if (!Tokkor.get().checkEx.isEmailRFC2821(emailAddress)) {
            email.requestFocus();
            DialogUtil.popupError(mContext, getResources().getString(R.string.invalid_email));
            return;
        }

        // The callback acts only on a non-negative status; a negative status leaves the screen as
        // it is, with no dialog from here.
        AuthenticationPresenter.please(mContext).requestForgotPassword(emailAddress, (status, message, response) -> {
            if (status >= 0) {
                // The address is cached before the dialog appears, so it is stored even if the
                // user never presses a dialog button.
                CacheData.setRequestPassEmail(mContext, emailAddress);
                new MaterialDialog.Builder(mContext)
                        .title(R.string.forgot_pass_request_title)
                        .content(R.string.forgot_pass_request_content)
                        .positiveText(R.string.ok)
                        .onAny((dialog, which) -> {
                            // Any dialog button, positive or not, opens VerificationFragment
                            // through this fragment's Rigger.
                            Rigger.getRigger(this).startFragment(VerificationFragment.newInstance());
                        })
                        .show();
            }
        });
    }

    @OnClick(R.id.txt_already_have_code)
    public void onClickAlreadyHaveCode() {
        // Skips the request and the cache write and goes straight to VerificationFragment.
        Rigger.getRigger(this).startFragment(VerificationFragment.newInstance());
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected void viewCreate(View view, Bundle savedInstanceState) {

    }

    /**
     * The generic cast is unchecked and erased, so any Throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Lets the user set a new password as the last step of the forgot-password flow. init loads the
 * cached email and reset code, and if they are missing, sends the user back to
 * ForgotPasswordFragment. onClickReset checks the two fields, then calls
 * AuthenticationPresenter.setNewPassword with the cached email, the reset code and the hashed
 * password. When the result code is non-negative, the cached data is cleared and a dialog leads to
 * IntroductionFragment. The toolbar home item sends EVENT_BACK_PRESS.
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
import com.calnonex.dailycalcium.models.ModelForgotPassData;
import com.calnonex.dailycalcium.presenters.AuthenticationPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnterPasswordFragment extends BaseRiggerFragment {

//region MEMBERS

	private static JoinPoint.StaticPart constructorStaticPart = null;

	@BindView(R.id.et_password)         public EditText password;
	@BindView(R.id.et_confirm_password) public EditText confirmPassword;

	/**
	 * Set in init. onClickReset reads its email and resetPassCode, so it must be non-null by the
	 * time reset is tapped.
	 */
	private ModelForgotPassData forgotPassData;

	static {
		// The static part must exist before the constructor passes it to Factory.makeJP.
		prepareStaticParts();
	}

	private static void prepareStaticParts() {
		Factory factory = new Factory("EnterPasswordFragment.java", EnterPasswordFragment.class);
		constructorStaticPart = factory.makeSJP("constructor-execution",
				factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.EnterPasswordFragment", "", "",
				""), 22);
	}

	// the constructor body runs through the FragmentInjection aspect
	public EnterPasswordFragment() {
		try {
			JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
			FragmentInjection injection = FragmentInjection.aspectOf();
			Object[] state = {this, joinPoint};
			injection.constructProcess(new EnterPasswordFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow passes any Throwable on unchanged, including a checked one.
			throw rethrow(throwable);
		}
	}

	static final void initAroundBody(EnterPasswordFragment fragment, JoinPoint joinPoint) {
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
//endregion

//region OVERRIDDEN METHODS

	@Override
	protected int getContentView() {
		return R.layout.fragment_enter_password;
	}

	@Override
	protected void viewCreate(View view, Bundle savedInstanceState) {

	}

//endregion

//region LIFECYCLE

	@Override
	protected void init(Bundle savedInstanceState) {
		// Needed so onOptionsItemSelected receives the toolbar's home item.
		setHasOptionsMenu(true);
		initToolbar(R.id.toolbar_reset_password, R.string.toolbar_reset_password,
				R.color.color_purple, true, R.drawable.ic_left_arrow);

		// The forgot-password data comes from the cache. If it is absent, the dialog, which back
		// cannot cancel, returns to ForgotPasswordFragment whichever button closes it.
		forgotPassData = CacheData.getForgotPassData(mContext);
		if(forgotPassData == null) {
			new MaterialDialog.Builder(mContext)
					.title(R.string.warning)
					.content(R.string.forgot_pass_data_notfound)
					.positiveText(R.string.ok)
					.cancelable(false)
					.onAny((dialog, which) -> {
						Rigger.getRigger(this).startFragment(ForgotPasswordFragment.newInstance());
					})
					.show();
		}
	}

//endregion

//region PUBLIC METHODS

	public static EnterPasswordFragment newInstance() {

		Bundle args = new Bundle();
		EnterPasswordFragment fragment = new EnterPasswordFragment();
		// The bundle is empty, because all reset data comes from CacheData.
		fragment.setArguments(args);
		return fragment;
	}

//endregion

//region IMPLEMENTED METHODS


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Returning true consumes the home click, and EVENT_BACK_PRESS subscribers do the
				// navigation.
				Event.trigger("EVENT_BACK_PRESS");
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

//endregion

//region UI Events

	@OnClick(R.id.btn_reset)
	public void onClickReset() {

		String passwordText = password.getText().toString();
		String confirmText = confirmPassword.getText().toString();

		// Only the length is checked, so "abc12" (5 characters) is rejected and "abc123" passes.
		// On failure the field gets focus and an error popup, and nothing is sent.
		if (passwordText.length() < 6) {
			password.requestFocus();
			DialogUtil.popupError(mContext, getResources().getString(R.string.invalid_password));
			return;
		}

		// This exact, case-sensitive match runs only after the length check passes. A short
		// password therefore reports the length error even if the two fields differ.
		if (!passwordText.contentEquals(confirmText)) {
			confirmPassword.requestFocus();
			DialogUtil.popupError(mContext, getResources().getString(R.string.invalid_password_confirm));
			return;
		}

		// hash the password with SHA-256 before sending it
		String passwordEncrypted = Tokkor.encryptSHA256(passwordText);


		AuthenticationPresenter.please(mContext)
				.setNewPassword(forgotPassData.email, forgotPassData.resetPassCode, passwordEncrypted, ((code, message, response) -> {
					// Any non-negative code counts as success. A negative code does nothing in
					// this callback, so the user stays on the form.
					if(code >= 0) {
						// Done before the dialog, so re-entering this screen would find no cached
						// data and show the not-found dialog from init.
						CacheData.cleanForgotPassData(mContext);

						new MaterialDialog.Builder(mContext)
								.title(R.string.forgot_pass_reset_title)
								.content(R.string.forgot_pass_reset_content)
								.positiveText(R.string.ok)
								.onAny((dialog, which) -> {
									// Unlike the missing-data dialog, this one is cancelable, and
									// onAny runs only when a button is pressed. Dismissing it with
									// back therefore leaves the user on this screen.
									Rigger.getRigger(this).startFragment(IntroductionFragment.newInstance(4));
								})
								.show();
					}
				}));
	}

//endregion
}

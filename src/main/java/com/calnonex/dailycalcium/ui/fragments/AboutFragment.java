/*
 * Provides a screen fragment whose layout is R.layout.fragment_about and whose back button sends
 * EVENT_BACK_PRESS. The constructor builds an AspectJ join point from the static part prepared at
 * class load, then gives FragmentInjection.constructProcess a closure over the fragment and that
 * join point. AboutFragmentInitClosure later calls initAroundBody with the same pair.
 * AboutFragment_ViewBinding connects btn_back to onClickBack.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.libs.event.Event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutFragment extends BaseRiggerFragment {

//region MEMBERS

	private static JoinPoint.StaticPart constructorStaticPart = null;

	static {
		// Runs at class load, so constructorStaticPart is set before any constructor reads it.
		prepareStaticParts();
	}

	private static void prepareStaticParts() {
		Factory factory = new Factory("AboutFragment.java", AboutFragment.class);
		constructorStaticPart = factory.makeSJP("constructor-execution",
				factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.AboutFragment", "", "", ""), 16);
	}

	// the constructor body runs through the FragmentInjection aspect
	public AboutFragment() {
		try {
			JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
			FragmentInjection injection = FragmentInjection.aspectOf();
			// The order matters because AboutFragmentInitClosure casts state[0] to the fragment
			// and state[1] to the JoinPoint.
			Object[] state = {this, joinPoint};
			injection.constructProcess(new AboutFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * AboutFragmentInitClosure.run calls this with the two values from its state array.
	 */
	static final void initAroundBody(AboutFragment fragment, JoinPoint joinPoint) {
	}

	/**
	 * The cast to T is erased at runtime, so any Throwable, checked or not, leaves the constructor
	 * unwrapped without a throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

//endregion

//region OVERRIDDEN METHODS

	@Override
	protected int getContentView() {
		return R.layout.fragment_about;
	}

//endregion

//region LIFECYCLE

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected void viewCreate(View view, Bundle savedInstanceState) {

	}

//endregion

//region PUBLIC METHODS

	public static AboutFragment newInstance() {

		Bundle args = new Bundle();

		AboutFragment fragment = new AboutFragment();
		// An empty bundle is attached, so getArguments() returns a non-null bundle with no keys.
		fragment.setArguments(args);
		return fragment;
	}

//endregion

//region P2P Event handlers

	@OnClick(R.id.btn_back)
	public void onClickBack() {
		// The fragment does not pop itself; whichever subscriber handles EVENT_BACK_PRESS does the
		// navigation.
		Event.trigger("EVENT_BACK_PRESS");
	}

//endregion
}

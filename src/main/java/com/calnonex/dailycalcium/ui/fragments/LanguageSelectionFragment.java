/*
 * Shows a two-button language picker for English or Bangla, keeps the pending choice in
 * mLanguageState, and on proceed saves it through Language, mirrors it into Tokkor's isBangla flag
 * and opens the next screen. Construction is routed through FragmentInjection: the constructor
 * packs itself and a join point into a closure, and the closure's run calls initAroundBody, which
 * sets the starting state. init reads the signed-in flag from the arguments, loads the stored
 * language, repaints the buttons and sizes the bottom image once layout is measured. The click
 * handlers only change the choice and repaint; saving happens only in onClickProceed.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanguageSelectionFragment extends BaseRiggerFragment {
    /**
     * Static join point describing this class's constructor execution; it is filled once by the
     * static initializer and reused by every constructor call.
     */
    private static JoinPoint.StaticPart constructorStaticPart = null;

    @BindView(R.id.btn_bangla)
    public LinearLayout btnBangla;

    @BindView(R.id.btn_english)
    public LinearLayout btnEnglish;

    @BindView(R.id.txt_bangla)
    public TextView txtBangla;

    @BindView(R.id.txt_english)
    public TextView txtEnglish;

    @BindView(R.id.img_3)
    public ImageView imgBottom;

    /**
     * Read from the "signed user" argument in init. A value of 0 sends proceed to the introduction
     * screen and makes the back handler return true; any other value sends proceed to home.
     */
    private int signedInUser;

    /**
     *  0 for undefined
     *  1 for english
     *  2 for bangla
     */
    private int mLanguageState;

    static {
        // Must run before any instance is built, because the constructor passes
        // constructorStaticPart to Factory.makeJP.
        prepareStaticParts();
    }

    private static void prepareStaticParts() {
        Factory factory = new Factory("LanguageSelectionFragment.java", LanguageSelectionFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.calnonex.dailycalcium.ui.fragments.LanguageSelectionFragment", "", "", ""), 38);
    }

    // The constructor body runs inside FragmentInjection's around advice
    public LanguageSelectionFragment() {
        try {
            // The fragment is both the this and the target of the join point. The state array
            // carries the fragment and the join point so that constructProcess can run
            // initAroundBody in place of a plain constructor body.
            JoinPoint joinPoint = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            injection.constructProcess(new LanguageSelectionFragmentInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    static final void initAroundBody(LanguageSelectionFragment fragment, JoinPoint joinPoint) {
        // Starts with no language chosen; init later overwrites this with the stored value.
        fragment.mLanguageState = 0;
    }

    public static LanguageSelectionFragment newInstance(int signedIn) {
        Bundle args = new Bundle();
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.setArguments(args);
        // Adding to the bundle after setArguments still reaches the fragment, because it holds the
        // same Bundle object.
        args.putInt("signed user", signedIn);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_language_selection;
    }

    @Override
    protected void viewCreate(View rootView, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when the key is absent, so a missing flag is treated as not
        // signed in.
        signedInUser = getArguments().getInt("signed user");

        // Loads the saved language before the first repaint, so a stored choice starts out
        // highlighted.
        mLanguageState = Language.getStoredLocaleInt(mContext);
        buttonUpdate();

        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so the resize runs only on the first pre-draw, when
                // measured widths are known.
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);

                // Example: a 400 by 200 drawable gives a ratio of 0.5. With a 1080 px content
                // width, the image becomes 1404 px wide and 540 px high, since the height is taken
                // from the unscaled width.
                float ratio = (float) imgBottom.getDrawable().getIntrinsicHeight() / imgBottom.getDrawable().getIntrinsicWidth();
                ConstraintLayout.LayoutParams bottomImgLayoutParams = (ConstraintLayout.LayoutParams) imgBottom.getLayoutParams();
                bottomImgLayoutParams.width = (int) (mContentView.getMeasuredWidth() * 1.3f);
                bottomImgLayoutParams.height = (int) (mContentView.getMeasuredWidth() * ratio);
                imgBottom.setLayoutParams(bottomImgLayoutParams);
                // Returning true lets this frame go on to draw.
                return true;
            }
        });
    }

    @OnClick(R.id.btn_bangla)
    public void onClickBangla() {
        // Only changes the pending choice and repaints; nothing is saved until proceed.
        mLanguageState = 2;
        buttonUpdate();
    }

    @OnClick(R.id.btn_english)
    public void onClickEnglish() {
        mLanguageState = 1;
        buttonUpdate();

    }

    @OnClick(R.id.btn_next)
    public void onClickProceed() {
        // With no choice made, shows a warning and stays on this screen.
        if (mLanguageState == 0) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.warning)
                    .content(R.string.invalid_language)
                    .positiveText(R.string.ok)
                    .show();
        } else {
            // Saves the language and sets the shared isBangla flag in the same step, so both hold
            // the same choice.
            if (mLanguageState == 2) {
                Language.setStoredLocale(mContext, 2);
                Tokkor.get().isBangla = true;
            } else if (mLanguageState == 1) {
                Language.setStoredLocale(mContext, 1);
                Tokkor.get().isBangla = false;
            }

            // When not signed in, the introduction screen opens through this fragment's rigger;
            // otherwise home opens through the activity's rigger.
            if (signedInUser == 0) {
                Rigger.getRigger(LanguageSelectionFragment.this).startFragment(IntroductionFragment.newInstance(0));
            } else {
                Rigger.getRigger(this.getActivity()).startFragment(HomeFragment.newInstance());
            }
        }
    }

    public void buttonUpdate() {
        // Resets both buttons to the unselected look first, so switching choice clears the old
        // highlight. A state of 0 leaves both buttons unselected.
        btnBangla.setBackground(getResources().getDrawable(R.drawable.bg_white_border_r5));
        txtBangla.setTextColor(getResources().getColor(R.color.color_purple));

        btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_white_border_r5));
        txtEnglish.setTextColor(getResources().getColor(R.color.color_purple));

        if (mLanguageState == 1) {
            btnEnglish.setBackground(getResources().getDrawable(R.drawable.bg_purple_r5));
            txtEnglish.setTextColor(getResources().getColor(R.color.color_white));
        } else if (mLanguageState == 2) {
            btnBangla.setBackground(getResources().getDrawable(R.drawable.bg_purple_r5));
            txtBangla.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    public boolean onRiggerBackPressed() {
        // Returns false only when signed in and a language is chosen. With no choice it shows the
        // same warning as proceed and returns true; when not signed in it returns true.
        if (signedInUser != 0) {
            if (mLanguageState == 0) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.warning)
                        .content(R.string.invalid_language)
                        .positiveText(R.string.ok)
                        .show();

                return true;
            }
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable passes
        // through unchanged. The RuntimeException return type lets callers write throw
        // rethrow(...) so the catch branch ends in a throw.
        throw (T) thrown;
    }
}

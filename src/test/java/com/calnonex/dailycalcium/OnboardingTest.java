/*
 * Exercises GettingStartedActivity's first screens: the language choice and the introduction
 * pager. start() builds the activity and returns its top fragment. tap and swipe each idle
 * afterwards, so every assertion sees a settled screen. swipe sends real touch events, so
 * StopableViewPager's own touch handling decides whether the page changes. page() finds an added
 * child fragment of a given type, so a page that has been replaced reads as null.
 */
package com.calnonex.dailycalcium;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.custom.StopableViewPager;
import com.calnonex.dailycalcium.ui.fragments.IntroductionFragment;
import com.calnonex.dailycalcium.ui.fragments.LoginFragment;
import com.calnonex.dailycalcium.ui.fragments.RegistrationFragment;
import com.calnonex.dailycalcium.ui.pagers.TermAndConditionsPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first-run language choice and the onboarding pager with its terms gate. */
public class OnboardingTest extends AppTest {

    /**
     * setup() runs the activity to resumed, and idle flushes posted work before the top fragment
     * is read.
     */
    private static Fragment start() {
        GettingStartedActivity activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        return top(activity);
    }

    private static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null when no added child of that type exists, which the test uses to show a page was
     * swapped out.
     */
    private static <T extends Fragment> T page(IntroductionFragment intro, Class<T> type) {
        for (Fragment f : intro.getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }

    /** Drags a finger across the pager from one fraction of its width to another. */
    private static void swipe(StopableViewPager pager, float from, float to) {
        // All events share down time t. The ten moves step 10 ms apart and cover the distance
        // evenly, and the up comes at t + 110. For example, from 0.1 to 0.9, move i is at (0.1 +
        // 0.08i) of the width.
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * w, y, 0));
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, (from + (to - from) * i / 10) * w, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to * w, y, 0));
        idle();
    }

    @Test
    public void languageChoice() {
        Fragment language = start();
        tap(language, R.id.btn_next);
        // Next with no language chosen shows the invalid-language dialog and stores nothing,
        // leaving 0.
        assertEquals(app().getString(R.string.invalid_language), dialogText());
        assertEquals(0, Language.getStoredLocaleInt(app()));
        dialog().dismiss();

        tap(language, R.id.btn_bangla);
        tap(language, R.id.btn_next);
        assertEquals(2, Language.getStoredLocaleInt(app()));
        // With locale 2 stored, the introduction's label is in Bangla.
        assertEquals("শুরু করুন", ((IntroductionFragment) top(language.getActivity())).mTextGetStarted.getText().toString());

        // Clearing the stored option makes a fresh start show the language screen again.
        Language.cleanLanguageOption(app());
        language = start();
        tap(language, R.id.btn_english);
        tap(language, R.id.btn_next);
        assertEquals(1, Language.getStoredLocaleInt(app()));
        assertEquals("Get started", ((IntroductionFragment) top(language.getActivity())).mTextGetStarted.getText().toString());
    }

    /** Next and swipes through the pages; the terms page holds both until agreed; page 3 switches. */
    @Test
    public void pagerAndTermsGate() {
        Language.setStoredLocale(app(), 1);
        IntroductionFragment intro = (IntroductionFragment) start();
        StopableViewPager pager = intro.mViewPager;
        // With a zero width every swipe position would be 0, so the pager must be laid out first.
        assertTrue(pager.getWidth() > 0);
        tap(intro, R.id.btn_next);
        tap(intro, R.id.btn_next);
        // Two Next taps from page 0 reach page 2. A left-to-right swipe then goes back one page
        // and a right-to-left swipe goes forward one.
        assertEquals(2, pager.getCurrentItem());
        swipe(pager, 0.1f, 0.9f);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 0.9f, 0.1f);
        assertEquals(2, pager.getCurrentItem());

        // Before agreeing to the terms, a forward swipe and then Next both leave the pager at 2.
        swipe(pager, 0.9f, 0.1f);
        tap(intro, R.id.btn_next);
        assertEquals(2, pager.getCurrentItem());

        // Agreeing lets the next forward swipe reach page 3.
        page(intro, TermAndConditionsPagerFragment.class).mAgreeTerm.performClick();
        idle();
        swipe(pager, 0.9f, 0.1f);
        assertEquals(3, pager.getCurrentItem());
        // On page 3, a backward swipe and Next both leave the pager where it is.
        swipe(pager, 0.1f, 0.9f);
        tap(intro, R.id.btn_next);
        assertEquals(3, pager.getCurrentItem());
        RegistrationFragment registration = page(intro, RegistrationFragment.class);
        assertNotNull(registration);

        // The log-in link swaps Registration for Login in the same pager slot, and the sign-up
        // link swaps it back. The page index stays 3 throughout.
        tap(registration, R.id.txt_log_in_here);
        assertNull(page(intro, RegistrationFragment.class));
        LoginFragment login = page(intro, LoginFragment.class);
        assertEquals(3, pager.getCurrentItem());
        tap(login, R.id.txt_sign_up_here);
        assertNull(page(intro, LoginFragment.class));
        assertNotNull(page(intro, RegistrationFragment.class));
    }
}

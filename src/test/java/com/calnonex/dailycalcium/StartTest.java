/*
 * Checks where GettingStartedActivity sends each kind of launch: no stored language, a stored
 * language, or a cached user. start() builds the activity, idles, and prints which fragment it
 * shows. In the cached-user case, the test follows the started intent into MainActivity to see the
 * home list filled in.
 */
package com.calnonex.dailycalcium;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelUser;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.activities.MainActivity;
import com.calnonex.dailycalcium.ui.fragments.HomeFragment;
import com.calnonex.dailycalcium.ui.fragments.IntroductionFragment;
import com.calnonex.dailycalcium.ui.fragments.LanguageSelectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher readies the app and routes to the first screen. */
public class StartTest extends AppTest {

    /**
     * The printed fragment name shows up in the test output, so a failing route shows which screen
     * it reached.
     */
    private static GettingStartedActivity start() {
        GettingStartedActivity activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        System.out.println("GettingStartedActivity shows " + top(activity).getClass().getSimpleName());
        return activity;
    }

    @Test
    public void firstRunShowsLanguageSelection() {
        // With nothing stored, the language picker is the first screen.
        assertTrue(top(start()) instanceof LanguageSelectionFragment);
    }

    @Test
    public void storedLanguageShowsIntroduction() {
        // With locale 1 stored, the introduction is shown instead.
        Language.setStoredLocale(app(), 1);
        assertTrue(top(start()) instanceof IntroductionFragment);
    }

    /** A cached user goes straight to MainActivity with today's report, where home lists the categories. */
    @Test
    public void cachedUserOpensHome() {
        ModelUser user = new ModelUser();
        user.id = 7;
        user.age = 30;
        user.gender = 1;
        CacheData.setLastUser(app(), user);
        // Before MainActivity is built, the launcher has already set todayReport for user 7 with a
        // 1000 mg need for this age 30, gender 1 user.
        Intent next = shadowOf(start()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, Tokkor.get().todayReport.userId);
        assertEquals(1000, Tokkor.get().todayReport.requiredCalcium);

        // Building MainActivity from that same intent follows the path a real launch takes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        HomeFragment home = (HomeFragment) top(main);
        RecyclerView list = home.mRecycleView;
        assertEquals(5, list.getAdapter().getItemCount());
        // Reads the first row through its view holder at adapter position 0.
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_category_name);
        assertEquals("Dairy", name.getText().toString());
    }
}

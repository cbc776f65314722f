package com.calnonex.dailycalcium;

import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.fragments.LanguageSelectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The start job: the launcher readies the app and routes to the first screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsLanguageSelection() {
        GettingStartedActivity activity = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        idle();
        System.out.println("Showing: " + top(activity).getClass().getSimpleName());
        assertTrue(top(activity) instanceof LanguageSelectionFragment);
    }
}

/*
 * Checks the signed-in home screen: its category list, its drawer menu, and the drawer's three
 * actions in turn. The drawer helper fires a menu item through the NavigationView's menu and
 * idles. The language and logout steps check stored state through Language and CacheData as well
 * as the screen.
 */
package com.calnonex.dailycalcium;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.afollestad.materialdialogs.DialogAction;
import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;
import com.calnonex.dailycalcium.ui.fragments.AboutFragment;
import com.calnonex.dailycalcium.ui.fragments.HomeFragment;
import com.calnonex.dailycalcium.ui.fragments.LanguageSelectionFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and its drawer, signed in. */
public class HomeTest extends SignedInTest {

    /**
     * Each test starts with a cached user and MainActivity, through signIn.
     */
    @Before
    public void start() {
        signIn();
    }

    /**
     * Category names from the home list's shown rows on the current top fragment.
     */
    private List<String> categories() {
        return rows((RecyclerView) view(R.id.category_recycler_view), R.id.txt_category_name);
    }

    /**
     * performIdentifierAction runs the item's action with flag 0. The idle afterwards lets the
     * fragment change finish before the caller checks top().
     */
    private void drawer(int item) {
        ((NavigationView) view(R.id.home_navigation_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The five categories by name, and the drawer's About, Language, Logout. */
    @Test
    public void listsCategoriesAndDrawer() {
        assertTrue(top() instanceof HomeFragment);
        assertEquals(Arrays.asList("Dairy", "Fish", "Vegetables", "Nuts and Seeds", "Legumes"), categories());
        Menu menu = ((NavigationView) view(R.id.home_navigation_view)).getMenu();
        assertEquals(3, menu.size());
        assertEquals("About", menu.getItem(0).getTitle().toString());
        assertEquals("Language", menu.getItem(1).getTitle().toString());
        assertEquals("Log out", menu.getItem(2).getTitle().toString());
    }

    /** About and back; Bangla chosen from the drawer; logout after confirmation. */
    @Test
    public void aboutLanguageAndLogout() {
        drawer(R.id.menu_item_about);
        assertTrue(top() instanceof AboutFragment);
        tap(R.id.btn_back);
        waitFor(() -> top() instanceof HomeFragment);

        drawer(R.id.menu_item_language);
        assertTrue(top() instanceof LanguageSelectionFragment);
        tap(R.id.btn_bangla);
        tap(R.id.btn_next);
        // The Bangla button stores locale 2, and the home list then shows Bangla category names.
        assertEquals(2, Language.getStoredLocaleInt(app()));
        assertTrue(top() instanceof HomeFragment);
        assertEquals(Arrays.asList("দুগ্ধজাত খাবার", "মাছ", "শাকসবজি", "বাদাম ও বীজ", "ডাল ও শিম"), categories());

        drawer(R.id.menu_item_logout);
        assertEquals(app().getString(R.string.are_you_sure_to_logout), dialogText());
        // The cached user is still present before confirming, so the null check afterwards shows
        // logout cleared it.
        assertNotNull(CacheData.getLastUser(app()));
        clickDialog(DialogAction.POSITIVE);
        assertNull(CacheData.getLastUser(app()));
        // shadowOf(main) reports the activity that logout started, without launching it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GettingStartedActivity.class.getName(), next.getComponent().getClassName());
    }
}

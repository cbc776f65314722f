/*
 * Checks the stored-preference helpers without going through the screens. One test takes the cache
 * entries through empty, stored and cleaned states. The others cover the language-code mapping,
 * the effect of choosing a language on the app's resources, and how GettingStartedActivity
 * rewrites the stored code at launch.
 */
package com.calnonex.dailycalcium;

import android.content.Context;

import com.calnonex.dailycalcium.core.CacheData;
import com.calnonex.dailycalcium.core.Language;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelForgotPassData;
import com.calnonex.dailycalcium.models.ModelUser;
import com.calnonex.dailycalcium.ui.activities.GettingStartedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** CacheData's stored entries and Language's stored choice. */
public class CacheLanguageTest extends AppTest {

    /**
     * The expected locales are compared with equals, which matches both language and country.
     */
    private static final Locale EN = new Locale("en", "US");
    private static final Locale BN = new Locale("bn", "BD");

    /** Last user, forgot-pass data and the requested email are stored, read back and cleaned one by one. */
    @Test
    public void cache() {
        Context c = app();
        // In an empty cache the two objects read as null and the email as an empty string.
        assertNull(CacheData.getLastUser(c));
        assertNull(CacheData.getForgotPassData(c));
        assertEquals("", CacheData.getRequestPassEmail(c));
        ModelUser u = new ModelUser();
        u.id = 3;
        u.fullName = "Rina";
        u.age = 52;
        CacheData.setLastUser(c, u);
        ModelForgotPassData f = new ModelForgotPassData();
        f.email = "rina@x.org";
        f.resetPassCode = "R42";
        CacheData.setForgotPassData(c, f);
        CacheData.setRequestPassEmail(c, "rina@x.org");

        u = CacheData.getLastUser(c);
        assertEquals(3, u.id);
        assertEquals("Rina", u.fullName);
        assertEquals(52, u.age);
        assertEquals("R42", CacheData.getForgotPassData(c).resetPassCode);
        assertEquals("rina@x.org", CacheData.getRequestPassEmail(c));

        // Cleaning the user must leave the forgot-pass data in place, so each entry is removed on
        // its own.
        CacheData.cleanLastUser(c);
        assertNull(CacheData.getLastUser(c));
        assertNotNull(CacheData.getForgotPassData(c));
        CacheData.cleanForgotPassData(c);
        CacheData.cleanRequestPassEmail(c);
        assertNull(CacheData.getForgotPassData(c));
        assertEquals("", CacheData.getRequestPassEmail(c));
    }

    /** Asked until chosen; 2 is Bangla (bn_BD), any other code en_US; cleaning asks again. */
    @Test
    public void language() {
        Context c = app();
        assertTrue(Language.needShowLanguageChange(c));
        // Before any choice is made, the stored locale already reads as en_US.
        assertEquals(EN, Language.getStoredLocale(c));
        // Any code other than 2, such as 3, maps to en_US.
        assertEquals(EN, Language.getLocale(3));
        Language.setStoredLocale(c, 2);
        assertFalse(Language.needShowLanguageChange(c));
        assertTrue(Language.isCurrentBangla(c));
        assertEquals(BN, Language.getStoredLocale(c));
        // Choosing a language also updates the context's resource configuration, not only the
        // stored value.
        assertEquals(BN, c.getResources().getConfiguration().locale);
        Language.setStoredLocale(c, 1);
        assertFalse(Language.isCurrentBangla(c));
        Language.cleanLanguageOption(c);
        assertTrue(Language.needShowLanguageChange(c));
    }

    /** The launcher rewrites a stored unknown code as English (1) and takes 2 as Bangla. */
    @Test
    public void launcherLanguage() {
        // Code 3 is stored directly and isBangla is set to true, so the launch has to change both.
        Language.setStoredLocale(app(), 3);
        Tokkor.get().isBangla = true;
        Robolectric.buildActivity(GettingStartedActivity.class).setup();
        assertEquals(1, Language.getStoredLocaleInt(app()));
        assertFalse(Tokkor.get().isBangla);
        Language.setStoredLocale(app(), 2);
        // A second launch with code 2 keeps the code and sets isBangla.
        Robolectric.buildActivity(GettingStartedActivity.class).setup();
        assertTrue(Tokkor.get().isBangla);
        assertEquals(2, Language.getStoredLocaleInt(app()));
    }
}

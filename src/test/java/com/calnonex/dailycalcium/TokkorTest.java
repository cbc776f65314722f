/*
 * Tests Tokkor's calcium lookup, its SHA-256 digest and the life of today's report. dayRollover is
 * one ordered sequence: it readies the database, sets the user on Tokkor.get() before loading,
 * saves, then reloads after a fresh initDatabase so that values come back from storage. It ends by
 * dating the report a day back so that the next load must start a new one.
 */
package com.calnonex.dailycalcium;

import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelUser;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Tokkor's calcium requirement, password digest and today's report. */
public class TokkorTest extends AppTest {

    /** 1000 mg below 50, 1200 mg from 50, for both genders; an unknown gender or no user gets 1000. */
    @Test
    public void dailyCalcium() {
        // Genders 1 and 2 are both checked on either side of the age threshold, 49 and 50.
        for (int g = 1; g <= 2; g++) {
            assertEquals(1000, Tokkor.getDailyCalcium(49, g));
            assertEquals(1200, Tokkor.getDailyCalcium(50, g));
        }
        // Age 60 would give 1200 for a known gender, so 1000 here shows that gender 3 takes the
        // default.
        assertEquals(1000, Tokkor.getDailyCalcium(60, 3));
        assertEquals(1000, Tokkor.getUserDailyCalcium());
    }

    /** The digest is 64 lowercase hex digits, the same for the same input and different for another. */
    @Test
    public void sha256() {
        Set<String> digests = new HashSet<>();
        // Twenty distinct inputs; a set size of 20 at the end shows no two digests coincide.
        for (int i = 0; i < 20; i++) {
            String d = Tokkor.encryptSHA256("pass" + i);
            assertTrue(d, d.matches("[0-9a-f]{64}"));
            assertEquals(d, Tokkor.encryptSHA256("pass" + i));
            digests.add(d);
        }
        assertEquals(20, digests.size());
    }

    /** No report starts a saved one; today's is continued with its foods; yesterday's is kept and a new one starts. */
    @Test
    public void dayRollover() {
        Tokkor.initDatabase(app());
        ModelUser u = new ModelUser();
        u.id = 4;
        // Age 55 is past the threshold, so the new report must require 1200 mg.
        u.age = 55;
        u.gender = 2;
        Tokkor.get().user = u;
        Tokkor.loadTodayReport(app());
        ModelDailyReport r = Tokkor.get().todayReport;
        assertEquals(1200, r.requiredCalcium);
        assertEquals(r.id, Tokkor.get().DB.getLastReportOfUser(4).id);
        ModelDailyReport.FoodData f = new ModelDailyReport.FoodData();
        f.foodId = 18;
        f.amount = 150;
        f.calcium = 403.5f;
        r.foodDataList.add(f);
        Tokkor.saveTodayReport();

        // A fresh initDatabase before loading makes the foods below come back from the stored
        // foodData JSON.
        Tokkor.initDatabase(app());
        Tokkor.loadTodayReport(app());
        ModelDailyReport today = Tokkor.get().todayReport;
        assertEquals(r.id, today.id);
        assertEquals(1, today.foodDataList.size());
        f = today.foodDataList.get(0);
        assertEquals(18, f.foodId);
        assertEquals(150, f.amount);
        assertEquals(403.5f, f.calcium, 0);

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        // Dating the saved report a day back makes it yesterday's, so the next load starts an
        // empty report.
        today.currentDate = c.getTime();
        Tokkor.saveTodayReport();
        Tokkor.loadTodayReport(app());
        ModelDailyReport next = Tokkor.get().todayReport;
        assertNotEquals(r.id, next.id);
        assertTrue(next.foodDataList.isEmpty());
        assertEquals(1200, next.requiredCalcium);
        // This reads the stored row again after initDatabase, showing yesterday's report kept its
        // food.
        Tokkor.initDatabase(app());
        assertTrue(Tokkor.get().DB.getDailyReportById(r.id).foodData.contains("\"foodId\":18"));
        assertEquals(next.id, Tokkor.get().DB.getLastReportOfUser(4).id);
    }
}

/*
 * Checks the Database against its bundled food data and its daily-report store. Each test reaches
 * the database through db(), which calls Tokkor.initDatabase on every use and returns the shared
 * DB field. The reports test saves reports for two users and reads the latest back. The versioning
 * test rewrites databases/version between db() calls to see which stored reports survive the next
 * initialisation.
 */
package com.calnonex.dailycalcium;

import com.calnonex.dailycalcium.core.Database;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.models.ModelCategory;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelFood;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Database's food queries, the report store and its versioning. */
public class DataTest extends AppTest {

    /**
     * Runs initDatabase on every call. The versioning test relies on this, because a db() call
     * after rewriting the version file starts a new initialisation that reads the changed file.
     */
    private static Database db() {
        Tokkor.initDatabase(app());
        return Tokkor.get().DB;
    }

    /**
     * Reduces a food list to its ids in list order, so order checks compare plain longs.
     */
    private static List<Long> ids(List<ModelFood> foods) {
        List<Long> ids = new ArrayList<>();
        for (ModelFood f : foods) ids.add(f.id);
        return ids;
    }

    /**
     * Builds an unsaved report dated now by setCurrentDate, for the given user and food-data
     * string.
     */
    private static ModelDailyReport report(long user, String foods) {
        ModelDailyReport r = new ModelDailyReport();
        r.setCurrentDate();
        r.userId = user;
        r.foodData = foods;
        return r;
    }

    /** Categories in id order, a category's foods sorted by the shown language's name, search by either name, a food by id. */
    @Test
    public void foods() {
        Database db = db();
        List<String> cats = new ArrayList<>();
        for (ModelCategory c : db.getFoodCategories()) cats.add(c.id + " " + c.name);
        assertEquals(Arrays.asList("1 Dairy", "2 Fish", "3 Vegetables", "4 Nuts and Seeds", "5 Legumes"), cats);
        // In English, category 1's foods come back as 5, 3, 4, 1, 2.
        assertEquals(Arrays.asList(5L, 3L, 4L, 1L, 2L), ids(db.getFoodsByCategory(1)));
        // Setting isBangla on the shared Tokkor swaps the last two foods, so the sort key follows
        // this flag.
        Tokkor.get().isBangla = true;
        assertEquals(Arrays.asList(5L, 3L, 4L, 2L, 1L), ids(db.getFoodsByCategory(1)));
        assertEquals(Arrays.asList(8L, 7L), ids(db.getFoodsByName("Sa")));
        assertEquals(Arrays.asList(18L), ids(db.getFoodsByName("কাঠ")));
        ModelFood f = db.getFoodById(9);
        assertEquals("ইলিশ মাছ", f.getNameBangla());
        assertEquals(180, f.calciumQuality);
    }

    /** The user's last report is the highest id, with its food list and date; another user's is not returned. */
    @Test
    public void reports() {
        Database db = db();
        assertNull(db.getLastReportOfUser(7));
        db.saveDailyReport(report(7, "[]"));
        ModelDailyReport b = report(7, "[{\"foodId\":2,\"amount\":150,\"calcium\":181.5}]");
        // Backdating by 3,600,000 ms (one hour) makes b older than the first report. It is still
        // expected as the last one, so "last" means highest id, not latest date.
        b.currentDate = new Date(b.currentDate.getTime() - 3600_000L);
        long id = db.saveDailyReport(b);
        db.saveDailyReport(report(8, "[]"));
        // A fresh db() call runs a new initialisation before this read, so saved reports must
        // outlive it.
        ModelDailyReport last = db().getLastReportOfUser(7);
        assertEquals(id, (long) last.id);
        assertEquals(b.foodData, last.foodData);
        assertEquals(b.currentDate, last.currentDate);
        assertNull(db.getLastReportOfUser(9));
    }

    /** Reopening, or a new food version, keeps saved reports; another report version replaces reports.db. */
    @Test
    public void versioning() throws Exception {
        long id = db().saveDailyReport(report(7, "[]"));
        File version = new File(app().getFilesDir(), "databases/version");
        assertNotNull(db().getDailyReportById(id));
        // Changing only the first number keeps the saved report.
        Files.write(version.toPath(), "10;2".getBytes());
        assertNotNull(db().getDailyReportById(id));
        // Changing the second number drops the saved report.
        Files.write(version.toPath(), "11;1".getBytes());
        assertNull(db().getDailyReportById(id));
        // After that initialisation the file reads 11;2: the first number written is kept and the
        // second is set back to 2.
        assertEquals("11;2", new String(Files.readAllBytes(version.toPath())));
    }
}

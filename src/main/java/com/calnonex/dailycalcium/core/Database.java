/*
 * Manages two SQLite databases copied from raw resources into files/databases: a read-only food
 * database and a writable report database, each wrapped in a DAO session. checkVersioning must run
 * first. It compares the versions saved in a version file with the constants here and sets flags
 * that make the create methods delete and copy again a stale file. The create methods must run
 * before any query, because the query methods use the sessions they set. Food categories are kept
 * in memory after their first load.
 */
package com.calnonex.dailycalcium.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.models.DaoMaster;
import com.calnonex.dailycalcium.models.DaoSession;
import com.calnonex.dailycalcium.models.ModelCategory;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelDailyReportDao;
import com.calnonex.dailycalcium.models.ModelFood;
import com.calnonex.dailycalcium.models.ModelFoodDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Database {

    /**
     * Both constants are written to the version file as "11;2". Raising one makes only that
     * database be copied again on the next check.
     */
    private final int FOOD_DB_VERSION = 11;
    private final int REPORT_DB_VERSION = 2;

    /**
     * Guards against a second check on this instance, which keeps the flags from the first call.
     */
    private boolean isCheckVersioning = false;

    private DaoSession mFoodDB = null;
    private DaoSession mReportDB = null;

    private boolean needUpdateFoodDB = false;
    private boolean needUpdateReportDB = false;

    private List<ModelCategory> mCategories;

    public void checkVersioning(Context context) {
        if (isCheckVersioning) return;
        isCheckVersioning = true;
        String filePath = context.getFilesDir() + "/databases/version";
        File versionFile = new File(filePath);

        needUpdateFoodDB = false;
        needUpdateReportDB = false;

        // With no version file, both databases are marked for copying and the file is created
        // holding the current versions.
        if (!versionFile.exists()) {
            needUpdateFoodDB = true;
            needUpdateReportDB = true;
            try {
                new File(versionFile.getParent()).mkdirs();
                versionFile.createNewFile();
                try (OutputStream out = new FileOutputStream(versionFile)) {
                    String versionText = FOOD_DB_VERSION + ";" + REPORT_DB_VERSION;
                    out.write(versionText.getBytes());
                    out.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // All lines are joined. For example, "11;2" splits into 11 and 2, which match, so
            // nothing updates. "10;2" flags only the food database and rewrites the file as
            // "11;2".
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(versionFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
                String dbVer = text.toString();
                dbVer = dbVer.replace("\n", "").trim();
                String[] dbVars = dbVer.split(";");
                int dbVersion = Integer.parseInt(dbVars[0]);
                int reportVersion = Integer.parseInt(dbVars[1]);
                needUpdateFoodDB = dbVersion != FOOD_DB_VERSION;
                needUpdateReportDB = reportVersion != REPORT_DB_VERSION;
                if (needUpdateReportDB || needUpdateFoodDB) {
                    try (OutputStream out = new FileOutputStream(versionFile)) {
                        String versionText = FOOD_DB_VERSION + ";" + REPORT_DB_VERSION;
                        out.write(versionText.getBytes());
                        out.flush();
                    }
                }
            } catch (Exception e) {
                // If the text fails to parse or lacks a second part, the flags keep the false
                // values set above.
                e.printStackTrace();
            }
        }
    }

    public void createReportDatabase(Context context) {
        String databaseName = "reports.db";
        String filePath = context.getFilesDir() + "/databases/" + databaseName + "";
        File f = new File(filePath);
        // An existing file is deleted only when checkVersioning flagged it. Otherwise the copy
        // already on disk is reused.
        if (f.exists() && needUpdateReportDB) {
            f.delete();
        }
        if (!f.exists()) {
            try {
                new File(f.getParent()).mkdirs();
                f.createNewFile();
                try (InputStream is = context.getResources().openRawResource(R.raw.reports);
                     OutputStream out = new FileOutputStream(f)) {
                    // Copies in 1024-byte chunks until read returns no more bytes.
                    byte buf[] = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy is not kept, so the next start copies the file again.
                f.delete();
            }
        }
        // Opened read-write because daily reports are saved through this session.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
        mReportDB = new DaoMaster(database).newSession();
    }

    public void createDatabase(Context context) {
        String databaseName = "data.db";
        String filePath = context.getFilesDir() + "/databases/" + databaseName + "";
        File f = new File(filePath);
        if (f.exists() && needUpdateFoodDB) {
            f.delete();
        }
        if (!f.exists()) {
            try {
                new File(f.getParent()).mkdirs();
                f.createNewFile();
                try (InputStream is = context.getResources().openRawResource(R.raw.data);
                     OutputStream out = new FileOutputStream(f)) {
                    byte buf[] = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy is not kept, so the next start copies the file again.
                f.delete();
            }
        }
        // Opened read-only because the food data is only queried.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READONLY);
        mFoodDB = new DaoMaster(database).newSession();
    }

    /**
     * Prefix match on either the English or the Bangla name. For example, "mil" matches any name
     * starting with "mil". Results are sorted by Name, then NameBangla.
     */
    public List<ModelFood> getFoodsByName(String name) {
        return mFoodDB.getModelFoodDao()
                .queryBuilder()
                .whereOr(ModelFoodDao.Properties.Name.like(name + "%"),
                        ModelFoodDao.Properties.NameBangla.like(name + "%")
                        )
                .orderAsc(ModelFoodDao.Properties.Name, ModelFoodDao.Properties.NameBangla)
                .list();
    }

    public List<ModelCategory> getFoodCategories() {
        // Loaded once, and the same list instance is returned on later calls.
        if (mCategories == null) {
            mCategories = mFoodDB.getModelCategoryDao().loadAll();
        }
        return mCategories;
    }

    public List<ModelFood> getFoodsByCategory(long categoryId) {
        return mFoodDB.getModelFoodDao()
                .queryBuilder()
                .where(ModelFoodDao.Properties.CategoryId.eq(categoryId))
                .orderAsc(Tokkor.get().isBangla ? ModelFoodDao.Properties.NameBangla
                        : ModelFoodDao.Properties.Name)
                .list();
    }

    public ModelFood getFoodById(long foodId) {
        return mFoodDB.getModelFoodDao()
                .load(foodId);
    }

    public long saveDailyReport(ModelDailyReport m) {
        // Returns the row id. A report whose id already exists overwrites that row.
        return mReportDB.getModelDailyReportDao().insertOrReplace(m);
    }

    public ModelDailyReport getDailyReportById(long reportId) {
        return mReportDB.getModelDailyReportDao().load(reportId);
    }

    /**
     * The latest report is the one with the highest Id for the user. Any query exception gives
     * null, just as having no report does.
     */
    public ModelDailyReport getLastReportOfUser(long userId) {
        try {
            return mReportDB.getModelDailyReportDao()
                    .queryBuilder()
                    .where(ModelDailyReportDao.Properties.UserId.eq(userId))
                    .orderDesc(ModelDailyReportDao.Properties.Id)
                    .limit(1)
                    .unique();
        }catch (Exception e){
            return null;
        }
    }
}

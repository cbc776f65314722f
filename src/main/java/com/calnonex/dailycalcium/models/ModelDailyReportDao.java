/*
 * Maps ModelDailyReport objects to rows of table "reports" for greenDAO. bindValues fills a
 * statement from the getters, and readEntity builds or refills a report from seven cursor columns
 * starting at an offset. readKey, getKey and hasKey tell greenDAO whether a report already has a
 * row. Unlike the category table, the id is a nullable Long, so a report without one is left for
 * SQLite to number on insert.
 */
package com.calnonex.dailycalcium.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "reports".
 */
public class ModelDailyReportDao extends AbstractDao<ModelDailyReport, Long> {

    public static final String TABLENAME = "reports";

    /**
     * Properties of entity ModelDailyReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.class rather than long.class, because the key may be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "user_id");
        public final static Property RequiredCalcium = new Property(2, int.class, "requiredCalcium", false, "required_calcium");
        public final static Property UserCalcium = new Property(3, int.class, "userCalcium", false, "user_calcium");
        public final static Property FoodData = new Property(4, String.class, "foodData", false, "food_data");
        public final static Property ReportDate = new Property(5, String.class, "reportDate", false, "report_date");
        /**
         * Stored in column "date" as INTEGER; the binds below turn the Date into epoch
         * milliseconds.
         */
        public final static Property CurrentDate = new Property(6, java.util.Date.class, "currentDate", false, "date");
    }

    public ModelDailyReportDao(DaoConfig config) {
        super(config);
    }
    
    public ModelDailyReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike "categories", the id column has no NOT NULL. user_id and both calcium columns are
        // NOT NULL, matching the primitive fields that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"reports\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" INTEGER NOT NULL ," + // 1: userId
                "\"required_calcium\" INTEGER NOT NULL ," + // 2: requiredCalcium
                "\"user_calcium\" INTEGER NOT NULL ," + // 3: userCalcium
                "\"food_data\" TEXT," + // 4: foodData
                "\"report_date\" TEXT," + // 5: reportDate
                "\"date\" INTEGER);"); // 6: currentDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"reports\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelDailyReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it goes in as NULL and SQLite's INTEGER PRIMARY
        // KEY assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three primitive fields are bound every time; a report never filled in writes 0 to
        // each.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getRequiredCalcium());
        stmt.bindLong(4, entity.getUserCalcium());
 
        String foodData = entity.getFoodData();
        if (foodData != null) {
            stmt.bindString(5, foodData);
        }
 
        String reportDate = entity.getReportDate();
        if (reportDate != null) {
            stmt.bindString(6, reportDate);
        }
 
        java.util.Date currentDate = entity.getCurrentDate();
        if (currentDate != null) {
            // getTime gives milliseconds since the epoch. A Date 1,500 ms after the epoch is
            // stored as 1500 and read back below as new Date(1500).
            stmt.bindLong(7, currentDate.getTime());
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelDailyReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getRequiredCalcium());
        stmt.bindLong(4, entity.getUserCalcium());
 
        String foodData = entity.getFoodData();
        if (foodData != null) {
            stmt.bindString(5, foodData);
        }
 
        String reportDate = entity.getReportDate();
        if (reportDate != null) {
            stmt.bindString(6, reportDate);
        }
 
        java.util.Date currentDate = entity.getCurrentDate();
        if (currentDate != null) {
            stmt.bindLong(7, currentDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id comes back as null rather than 0, so an entity read from such a row has no key
        // according to hasKey.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModelDailyReport readEntity(Cursor cursor, int offset) {
        // Only the columns that can hold NULL are checked with isNull. user_id and the calcium
        // columns are NOT NULL and are read directly.
        ModelDailyReport entity = new ModelDailyReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // requiredCalcium
            cursor.getInt(offset + 3), // userCalcium
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // foodData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reportDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // currentDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelDailyReport entity, int offset) {
        // Refills a report in place using the same column positions, turning a non-NULL date
        // column back into a Date.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setRequiredCalcium(cursor.getInt(offset + 2));
        entity.setUserCalcium(cursor.getInt(offset + 3));
        entity.setFoodData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReportDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModelDailyReport entity, long rowId) {
        // After this, hasKey returns true for the same object.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelDailyReport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelDailyReport entity) {
        // save uses this to choose between insert and update; a report whose id is null counts as
        // new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

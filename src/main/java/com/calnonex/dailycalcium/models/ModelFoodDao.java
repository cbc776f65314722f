/*
 * Maps ModelFood objects to rows of the SQLite table "foods" through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into a prepared
 * statement, and the two readEntity methods rebuild one from a cursor. All of them share the
 * nine-column order in Properties: column k is read at cursor position offset+k and bound at
 * statement index k+1. Adding or reordering a column therefore means changing the schema string,
 * Properties, and both pairs of bind and read methods together.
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
 * DAO for table "foods".
 */
public class ModelFoodDao extends AbstractDao<ModelFood, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "foods";

    /**
     * Properties of entity ModelFood.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and database column;
         * Id is the only key property, and its ordinal 0 is the cursor position readKey reads.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Description = new Property(2, String.class, "description", false, "description");
        /**
         * Property names and column names differ here: nameBangla is stored in name_bd,
         * descriptionBangla in desc_bd and photoId in photo, so raw SQL must use the column names.
         */
        public final static Property NameBangla = new Property(3, String.class, "nameBangla", false, "name_bd");
        public final static Property DescriptionBangla = new Property(4, String.class, "descriptionBangla", false, "desc_bd");
        public final static Property PhotoId = new Property(5, String.class, "photoId", false, "photo");
        public final static Property CalciumQuality = new Property(6, int.class, "calciumQuality", false, "calcium_quality");
        public final static Property CategoryId = new Property(7, int.class, "categoryId", false, "category");
        public final static Property Subfix = new Property(8, String.class, "subfix", false, "subfix");
    }

    public ModelFoodDao(DaoConfig config) {
        super(config);
    }
    
    public ModelFoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true a repeated
        // call leaves an existing schema in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"foods\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"description\" TEXT," + // 2: description
                "\"name_bd\" TEXT," + // 3: nameBangla
                "\"desc_bd\" TEXT," + // 4: descriptionBangla
                "\"photo\" TEXT," + // 5: photoId
                "\"calcium_quality\" INTEGER NOT NULL ," + // 6: calciumQuality
                "\"category\" INTEGER NOT NULL ," + // 7: categoryId
                "\"subfix\" TEXT);"); // 8: subfix
        db.execSQL("CREATE INDEX " + constraint + "IDX_foods_id_category ON \"foods\"" +
                " (\"id\" ASC,\"category\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops a table's indexes along with it, so
        // IDX_foods_id_category needs no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"foods\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelFood entity) {
        // Bindings are cleared first because null fields below are skipped rather than bound; on a
        // reused statement an unbound index would otherwise keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Statement indexes are 1-based, one above each Property ordinal; the primitive id is
        // always bound, even when it is 0.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String nameBangla = entity.getNameBangla();
        if (nameBangla != null) {
            stmt.bindString(4, nameBangla);
        }
 
        String descriptionBangla = entity.getDescriptionBangla();
        if (descriptionBangla != null) {
            stmt.bindString(5, descriptionBangla);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(6, photoId);
        }
        stmt.bindLong(7, entity.getCalciumQuality());
        stmt.bindLong(8, entity.getCategoryId());
 
        String subfix = entity.getSubfix();
        if (subfix != null) {
            stmt.bindString(9, subfix);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two bodies must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelFood entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String nameBangla = entity.getNameBangla();
        if (nameBangla != null) {
            stmt.bindString(4, nameBangla);
        }
 
        String descriptionBangla = entity.getDescriptionBangla();
        if (descriptionBangla != null) {
            stmt.bindString(5, descriptionBangla);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(6, photoId);
        }
        stmt.bindLong(7, entity.getCalciumQuality());
        stmt.bindLong(8, entity.getCategoryId());
 
        String subfix = entity.getSubfix();
        if (subfix != null) {
            stmt.bindString(9, subfix);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so with offset 3 it comes from cursor
        // column 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModelFood readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Property ordinal, so with offset 9 the name comes
        // from column 10 and subfix from column 17. Nullable text columns are checked with isNull
        // so SQL NULL becomes Java null, while the NOT NULL int columns are read directly.
        ModelFood entity = new ModelFood( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nameBangla
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descriptionBangla
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photoId
            cursor.getInt(offset + 6), // calciumQuality
            cursor.getInt(offset + 7), // categoryId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // subfix
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModelFood entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameBangla(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescriptionBangla(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCalciumQuality(cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.getInt(offset + 7));
        entity.setSubfix(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ModelFood entity, long rowId) {
        // Stores the database-assigned row id in the entity, so that later updates and deletes
        // address the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModelFood entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ModelFood entity) {
        // The id is a primitive long, so every entity holds some id value; this call is refused
        // with an exception instead of being answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

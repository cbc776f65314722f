/*
 * Maps ModelCategory objects to rows of table "categories" for greenDAO. Writes go through
 * bindValues, which fills an insert or update statement from the getters. Reads go through
 * readEntity, which builds or refills a category from six cursor columns starting at an offset.
 * Properties, createTable, the binds and the reads all share the same column positions, so a
 * change to one must be made in all of them.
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
 * DAO for table "categories".
 */
public class ModelCategoryDao extends AbstractDao<ModelCategory, Long> {

    public static final String TABLENAME = "categories";

    /**
     * Properties of entity ModelCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and true marks it as the primary key. The last argument is the column name,
         * which differs from the field name where the entity renames it, as with name_bd.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Description = new Property(2, String.class, "description", false, "description");
        public final static Property NameBangla = new Property(3, String.class, "nameBangla", false, "name_bd");
        public final static Property DescriptionBangla = new Property(4, String.class, "descriptionBangla", false, "desc_bd");
        public final static Property PhotoAsset = new Property(5, String.class, "photoAsset", false, "photo");
    }

    public ModelCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ModelCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"categories\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"description\" TEXT," + // 2: description
                "\"name_bd\" TEXT," + // 3: nameBangla
                "\"desc_bd\" TEXT," + // 4: descriptionBangla
                "\"photo\" TEXT);"); // 5: photoAsset
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelCategory entity) {
        // Old bindings are cleared first. A null field below is then simply not bound, and its
        // column gets NULL.
        stmt.clearBindings();
        // Bind indexes start at 1 while property ordinals start at 0, so ordinal 0 (id) binds at 1
        // and ordinal 5 (photoAsset) at 6. The id is always bound, even when it is 0.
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
 
        String photoAsset = entity.getPhotoAsset();
        if (photoAsset != null) {
            stmt.bindString(6, photoAsset);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two must
     * stay alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelCategory entity) {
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
 
        String photoAsset = entity.getPhotoAsset();
        if (photoAsset != null) {
            stmt.bindString(6, photoAsset);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 3, the id is read
        // from column 3 and photoAsset from column 8.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ModelCategory readEntity(Cursor cursor, int offset) {
        // Values are read in the constructor's parameter order, so column offset+1 feeds name and
        // offset+5 feeds photoAsset.
        ModelCategory entity = new ModelCategory( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nameBangla
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descriptionBangla
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // photoAsset
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelCategory entity, int offset) {
        // Refills an existing category in place instead of creating one, using the same column
        // positions as the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameBangla(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescriptionBangla(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotoAsset(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModelCategory entity, long rowId) {
        // The row id that SQLite assigned is written back, so the caller's object carries the
        // stored key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelCategory entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelCategory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Category row mapped onto table "categories", one field per column. A column is named after its
 * field unless @Property renames it. ModelCategoryDao binds and reads rows through the getters and
 * setters below.
 */
package com.calnonex.dailycalcium.models;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A food category; photoAsset is the path of its picture inside the app's assets.
 */
@Entity(nameInDb = "categories")
public class ModelCategory {
    /**
     * A primitive long, so a new category holds id 0 rather than null, and the DAO binds that 0 on
     * insert like any other value.
     */
    @Id
    public long id;
    public String name;
    public String description;
    @Property(nameInDb = "name_bd")
    public String nameBangla;
    @Property(nameInDb = "desc_bd")
    public String descriptionBangla;
    @Property(nameInDb = "photo")
    public String photoAsset;

    /**
     * The parameter order is the column order, from id at 0 to photoAsset at 5. The DAO's
     * readEntity relies on this when it builds a category from a cursor.
     */
    public ModelCategory(long id, String name, String description, String nameBangla,
            String descriptionBangla, String photoAsset) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.nameBangla = nameBangla;
        this.descriptionBangla = descriptionBangla;
        this.photoAsset = photoAsset;
    }

    /**
     * Leaves id at 0 and every text field null, to be filled through the setters.
     */
    public ModelCategory() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNameBangla() {
        return this.nameBangla;
    }

    public void setNameBangla(String nameBangla) {
        this.nameBangla = nameBangla;
    }

    public String getDescriptionBangla() {
        return this.descriptionBangla;
    }

    public void setDescriptionBangla(String descriptionBangla) {
        this.descriptionBangla = descriptionBangla;
    }

    public String getPhotoAsset() {
        return this.photoAsset;
    }

    public void setPhotoAsset(String photoAsset) {
        this.photoAsset = photoAsset;
    }
}

/*
 * Food row mapped onto table "foods". Unlike the category entity, most fields are private and
 * reached only through the getters and setters, while id, calciumQuality and subfix are also
 * public. The all-argument constructor takes one value per field, and the no-argument one leaves
 * every field at its default for the setters to fill.
 */
package com.calnonex.dailycalcium.models;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A food of the bundled food database; calciumQuality is the calcium in mg per 100 subfix (g or ml).
 */
@Entity(nameInDb = "foods")
public class ModelFood {
    /**
     * A primitive long key, so an unset food has id 0, not null.
     */
    @Id
    public long id;
    private String name;
    private String description;
    /**
     * The Bangla text fields sit in columns name_bd and desc_bd, the same names the category table
     * uses.
     */
    @Property(nameInDb = "name_bd")
    private String nameBangla;
    @Property(nameInDb = "desc_bd")
    private String descriptionBangla;
    @Property(nameInDb = "photo")
    private String photoId;
    /**
     * Going by the class comment, a value of 120 with subfix "g" means 120 mg per 100 g, so 250 g
     * gives 120 × 250 / 100 = 300 mg.
     */
    @Property(nameInDb = "calcium_quality")
    public int calciumQuality;
    @Property(nameInDb = "category")
    private int categoryId;
    /**
     * The unit that amounts are counted in; the class comment gives g or ml.
     */
    public String subfix;

    /**
     * Takes one value per field, id first and subfix last.
     */
    public ModelFood(long id, String name, String description, String nameBangla,
            String descriptionBangla, String photoId, int calciumQuality, int categoryId,
            String subfix) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.nameBangla = nameBangla;
        this.descriptionBangla = descriptionBangla;
        this.photoId = photoId;
        this.calciumQuality = calciumQuality;
        this.categoryId = categoryId;
        this.subfix = subfix;
    }

    public ModelFood() {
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

    public String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public int getCalciumQuality() {
        return this.calciumQuality;
    }

    public void setCalciumQuality(int calciumQuality) {
        this.calciumQuality = calciumQuality;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubfix() {
        return this.subfix;
    }

    public void setSubfix(String subfix) {
        this.subfix = subfix;
    }
}

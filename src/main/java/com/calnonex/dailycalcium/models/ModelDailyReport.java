package com.calnonex.dailycalcium.models;

import com.calnonex.dailycalcium.core.Language;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.util.Date;
import java.util.List;

/**
 * One user's calcium intake of one day. foodData is foodDataList as JSON, written by
 * Tokkor.saveTodayReport; foodDataList itself is not stored.
 */
@Entity(nameInDb = "reports")
public class ModelDailyReport {
    /** Null until the first insert, which fills it so later saves replace the same row. */
    @Id(autoincrement = true)
    public Long id;
    @Property(nameInDb = "user_id")
    public long userId;
    @Property(nameInDb = "required_calcium")
    public int requiredCalcium;
    @Property(nameInDb = "user_calcium")
    public int userCalcium;
    @Property(nameInDb = "food_data")
    public String foodData;
    @Property(nameInDb = "report_date")
    public String reportDate;
    @Property(nameInDb = "date")
    public Date currentDate;

    @Transient
    public List<FoodData> foodDataList;

    /** One food of the day: amount in its unit (g or ml) and the calcium in mg it gives. */
    public static class FoodData {
        public long foodId;
        public int amount;
        public float calcium;
    }

    public ModelDailyReport(Long id, long userId, int requiredCalcium, int userCalcium,
            String foodData, String reportDate, Date currentDate) {
        this.id = id;
        this.userId = userId;
        this.requiredCalcium = requiredCalcium;
        this.userCalcium = userCalcium;
        this.foodData = foodData;
        this.reportDate = reportDate;
        this.currentDate = currentDate;
    }

    public ModelDailyReport() {
    }

    /** Stamps the report with now; reportDate is the same moment as text for display. */
    public void setCurrentDate() {
        this.currentDate = new Date();
        this.reportDate = Language.getSimpleDateFormat().format(this.currentDate);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getRequiredCalcium() {
        return this.requiredCalcium;
    }

    public void setRequiredCalcium(int requiredCalcium) {
        this.requiredCalcium = requiredCalcium;
    }

    public int getUserCalcium() {
        return this.userCalcium;
    }

    public void setUserCalcium(int userCalcium) {
        this.userCalcium = userCalcium;
    }

    public String getFoodData() {
        return this.foodData;
    }

    public void setFoodData(String foodData) {
        this.foodData = foodData;
    }

    public String getReportDate() {
        return this.reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public Date getCurrentDate() {
        return this.currentDate;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }
}

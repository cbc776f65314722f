/*
 * Holds app-wide state in one lazily created instance: the signed-in user, today's calcium report,
 * the database and the validators. Static helpers work on that shared instance, so initDatabase
 * must run and user must be set before loadTodayReport or createNewReport are called.
 * loadTodayReport reuses the last stored report only when it is dated on the current day and year;
 * otherwise it creates and saves a fresh one whose target comes from getDailyCalcium.
 * saveTodayReport turns the in-memory food list back into JSON before writing. The class also
 * builds the API base URL and provides salted SHA-256 hashing and random strings.
 */
package com.calnonex.dailycalcium.core;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelUser;
import com.raywenderlich.android.validatetor.ValidateTor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Tokkor {

    /*---------- singleton instance ----------*/
    private static volatile Tokkor sInstance;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check stops two threads that both passed the first check
     * from creating two instances.
     */
    public static Tokkor get() {
        if (sInstance == null) {
            synchronized (Tokkor.class) {
                if (sInstance == null) {
                    sInstance = new Tokkor();
                }
            }
        }
        return sInstance;
    }

    /*---------- variables declarations, initiations and setters-getters ----------*/
    public static final String PROTOCOL = "http";
    public static final String API_IP = "203.0.113.10";
    public static final String API_PORT = "33655";
    public static final String API_VERSION = "v1";

    public static final String HASH_SALT = "HASH_SALT_PLACEHOLDER";
    /**
     * Built once from the constants above and ends with "/", so endpoint paths can be appended
     * directly.
     */
    public static final String GET_API_URL = PROTOCOL + "://" + API_IP + ":" + API_PORT + "/api/" + API_VERSION + "/";

    public CustomValidator checkEx = new CustomValidator();
    public ValidateTor check = new ValidateTor();
    public boolean isBangla = false;
    public ModelUser user = null;
    public ModelDailyReport todayReport = null;

    public Database DB = null;

    /*---------- event string constant ----------*/
    public static final String EVENT_FOOD_DATA_CHANGED = "EVENT_FOOD_DATA_CHANGED";
    public static final String EVENT_AGREE_TERM_CHANGED = "EVENT_AGREE_TERM_CHANGED";
    public static final String EVENT_SWITCH_REGISTRATION_FRAGMENT = "EVENT_SWITCH_REGISTRATION_FRAGMENT";
    public static final String EVENT_SWITCH_LOGIN_FRAGMENT = "EVENT_SWITCH_LOGIN_FRAGMENT";
    public static final String EVENT_FOOD_LIST_NEED_UPDATE = "EVENT_FOOD_LIST_NEED_UPDATE";

    public static final String EVENT_BACK_PRESS = "EVENT_BACK_PRESS";

    /*---------- private constructor ----------*/
    private Tokkor() {

    }

    /*---------- utility methods ----------*/
    public static String encryptSHA256(String toBeEncrypt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The salt is appended to the input before hashing, so the same input always gives the
            // same digest, but it differs from an unsalted SHA-256; getBytes uses the platform
            // default charset.
            md.update((toBeEncrypt + HASH_SALT).getBytes());
            byte byteData[] = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // every byte gives exactly two characters and the result is 64 characters long;
                // e.g. byte -1 gives 255+256=511, "1ff", "ff", and byte 5 gives 261, "105", "05".
                sb.append(Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-256 is unavailable, so callers get null rather than an exception.
        return null;
    }

    public static void loadTodayReport(Context context) {
        // Requires DB to be initialized and user to be non-null, since user.id is read with no
        // check.
        Tokkor.get().todayReport = Tokkor.get().DB.getLastReportOfUser(Tokkor.get().user.id);
        if (Tokkor.get().todayReport == null) {
            createNewReport();
        } else {
            Date reportDate = Tokkor.get().todayReport.getCurrentDate();
            if (reportDate == null) {
                createNewReport();
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(reportDate);
                int dayCal = cal.get(Calendar.DAY_OF_YEAR);
                int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                int yearCal = cal.get(Calendar.YEAR);
                int yearNow = Calendar.getInstance().get(Calendar.YEAR);
                // Both day-of-year and year must match; a report from day 45 of last year has the
                // same day number today but fails the year test, so a new report is created.
                if (dayCal == dayNow && yearCal == yearNow) {
                    Gson gson = new Gson();
                    // The stored JSON string is parsed back into the list; Gson returns null for
                    // an empty string, which is what createNewReport stores, so the null case
                    // below gives an empty list.
                    Tokkor.get().todayReport.foodDataList = gson.fromJson(Tokkor.get().todayReport.foodData, new TypeToken<List<ModelDailyReport.FoodData>>(){}.getType());
                    if (Tokkor.get().todayReport.foodDataList == null) {
                        Tokkor.get().todayReport.foodDataList = new ArrayList<>();
                    }
                } else {
                    createNewReport();
                }
            }
        }
    }

    private static void createNewReport() {
        Tokkor.get().todayReport = new ModelDailyReport();
        Tokkor.get().todayReport.setCurrentDate();
        // The calcium target is fixed when the report is created; later changes to the user's age
        // or gender do not update an existing day's report.
        Tokkor.get().todayReport.requiredCalcium = getUserDailyCalcium();
        Tokkor.get().todayReport.userCalcium = 0;
        Tokkor.get().todayReport.foodData = "";
        Tokkor.get().todayReport.foodDataList = new ArrayList<>();
        Tokkor.get().todayReport.userId = Tokkor.get().user.id;

        // Saved right away, so a later loadTodayReport on the same day finds this report instead
        // of making another.
        Tokkor.get().DB.saveDailyReport(Tokkor.get().todayReport);
    }

    public static void saveTodayReport() {
        Gson gson = new Gson();
        // The database stores foodData as a string, so the list must be serialized first or edits
        // to foodDataList would not be persisted.
        Tokkor.get().todayReport.foodData = gson.toJson(Tokkor.get().todayReport.foodDataList);

        Tokkor.get().DB.saveDailyReport(Tokkor.get().todayReport);
    }

    public static void initDatabase(Context context) {
        Tokkor.get().DB = new Database();
        // The version check runs before the tables are created, and both the main and report
        // tables are set up on every call.
        Tokkor.get().DB.checkVersioning(context);
        Tokkor.get().DB.createDatabase(context);
        Tokkor.get().DB.createReportDatabase(context);
    }

    public static int getUserDailyCalcium() {
        if (Tokkor.get().user == null) {
            // Without a signed-in user, the default of 1000 mg is used.
            return 1000;
        } else {
            return getDailyCalcium(Tokkor.get().user.age, Tokkor.get().user.gender);
        }
    }

    public static void initNetworking(Context context) {
        AndroidNetworking.initialize(context);
    }

    public static String getUUID(int len) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // nextInt(96)+32 gives character codes 32 to 127 inclusive; about half the characters
            // then go through toUpperCase, which changes only lowercase letters.
            String s = String.valueOf((char) (random.nextInt(96) + 32));
            if (random.nextInt(2) == 0) {
                s = s.toUpperCase();
            }
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Both genders use the same threshold, so only age matters for genders 1 and 2: age 49 gives
     * 1000 and age 50 gives 1200; any other gender value gives 1000 whatever the age.
     */
    public static int getDailyCalcium(int age, int gender) {
        //gender = 1  ==> Male
        //gender = 2  ==> Female
        //age < 50 => young, require = 1000 mg/day
        //age >= 50 => old, require = 1200 mg/day

        if (gender == 2) {
            //female
            if (age < 50) {
                return 1000;
            } else {
                return 1200;
            }
        } else if (gender == 1) {
            //male
            if (age < 50) {
                return 1000;
            } else {
                return 1200;
            }
        } else {
            return 1000;
        }
    }

}

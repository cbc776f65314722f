/*
 * Shows one food's name, description, calcium figure and photo, and lets the user set today's
 * intake of it in steps of 50 before adding, updating or removing its entry in today's report.
 * init loads the food from the database and checks the report for an existing entry; that check
 * decides the button label and whether a zero amount means removal or an error. The plus and minus
 * handlers only change totalIntake and the label, while onClickAdd writes the report, saves it and
 * fires the events that refresh the list screen and go back.
 */
package com.calnonex.dailycalcium.ui.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.budiyev.android.imageloader.ImageLoader;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRiggerFragment;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelFood;

import java.io.IOException;
import java.io.InputStream;

public class FoodDetailsFragment extends BaseRiggerFragment {
    /**
     * Step used by the plus and minus buttons and as the unit in the calcium formula.
     */
    private static final int INCREMENT_VALUE = 50;
    /**
     * Reference quantity that the stored calcium figure is shown against.
     */
    private static final int FIXED_AMOUNT = 100;
    @BindView(R.id.img_food)
    public ImageView imgFood;
    @BindView(R.id.txt_food_name)
    public TextView foodName;
    @BindView(R.id.txt_food_info)
    public TextView foodInfo;
    @BindView(R.id.txt_amount_of_calcium)
    public TextView amountOfCalcium;
    @BindView(R.id.txt_amount_of_quantity)
    public TextView amountOfQuantity;
    @BindView(R.id.intake_amount)
    public TextView intakeAmount;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    private long mFoodId;
    private ModelFood mFoodModel;
    /**
     * Current intake on screen; init resets it to the step value or to the amount already in
     * today's report.
     */
    private int totalIntake = FIXED_AMOUNT;
    /**
     * True when today's report has no entry for this food; decides whether a zero amount is an
     * error or a removal.
     */
    private boolean mIsAddNew = true;

    public FoodDetailsFragment() {
    }

    public static FoodDetailsFragment newInstance(long foodId) {
        Bundle args = new Bundle();
        FoodDetailsFragment fragment = new FoodDetailsFragment();
        args.putLong("food_id", foodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The id comes from the bundle written by newInstance, so the fragment has to be created
        // through that factory.
        mFoodId = getArguments().getLong("food_id");
        mFoodModel = Tokkor.get().DB.getFoodById(mFoodId);

        setHasOptionsMenu(true);
        initToolbar(R.id.toolbar_food_details,
                R.string.toolbar_food_details, R.color.color_purple, true, R.drawable.ic_left_arrow);


        // The isBangla flag picks the Bangla or default name and description.
        foodName.setText(Tokkor.get().isBangla ? mFoodModel.getNameBangla() : mFoodModel.getName());
        foodInfo.setText(Tokkor.get().isBangla ? mFoodModel.getDescriptionBangla() : mFoodModel.getDescription());
        amountOfCalcium.setText(String.valueOf(mFoodModel.getCalciumQuality()));
        amountOfQuantity.setText(String.valueOf(FIXED_AMOUNT));

        // load food image
        try {
            // The photo is read from the app assets at foods/<categoryId>/<photoId>.jpg.
            InputStream ims = mContext.getAssets()
                    .open("foods/" + mFoodModel.getCategoryId()
                            + "/" + mFoodModel.getPhotoId() + ".jpg");

            // The buffer is sized from available() and filled by one read call before the stream
            // is closed.
            byte[] imageBytes = new byte[ims.available()];
            ims.read(imageBytes);
            ims.close();

            // Both caches are turned off, so the image is decoded from these bytes on each load.
            ImageLoader.with(mContext)
                    .from(imageBytes)
                    .noMemoryCache().noStorageCache()
                    .roundCorners(16.0F).load(imgFood);

        } catch (IOException ex) {
            // On a read failure the stack trace is printed and the image view keeps whatever it
            // already showed.
            ex.printStackTrace();
        }

        // === Setup Intake Info ===
        this.totalIntake = INCREMENT_VALUE;
        intakeAmount.setText(String.valueOf(totalIntake));
        this.mIsAddNew = true;
        // If today's report already has this food, its saved amount replaces the default and the
        // entry switches to update mode.
        for (ModelDailyReport.FoodData f : Tokkor.get().todayReport.foodDataList) {
            if (f.foodId == mFoodModel.id) {
                totalIntake = f.amount;
                intakeAmount.setText(String.valueOf(totalIntake));
                this.mIsAddNew = false;
                break;
            }
        }

        if (!mIsAddNew) {
            btnAdd.setText(R.string.btn_update);
        } else {
            btnAdd.setText(R.string.btn_add);
        }
    }


    @OnClick(R.id.btn_plus)
    public void onClickPlus() {
        // The total is always above zero after adding a step, so this restores the Add or Update
        // label that minus may have changed to Remove.
        totalIntake += INCREMENT_VALUE;
        intakeAmount.setText(String.valueOf(totalIntake));
        if (totalIntake > 0) {
            if (!mIsAddNew) {
                btnAdd.setText(R.string.btn_update);
            } else {
                btnAdd.setText(R.string.btn_add);
            }
        }
    }

    @OnClick(R.id.btn_minus)
    public void onClickMinus() {
        // Returning early below one step keeps the amount from going negative, so zero is the
        // lowest value.
        if (totalIntake < INCREMENT_VALUE) return;
        totalIntake -= INCREMENT_VALUE;
        intakeAmount.setText(String.valueOf(totalIntake));
        // Zero on a food already in the report turns the button into Remove; for a new food the
        // label stays and onClickAdd shows an error instead.
        if (totalIntake == 0 && !mIsAddNew) {
            btnAdd.setText(R.string.btn_remove);
        }
    }

    @OnClick(R.id.btn_add)
    public void onClickAdd() {
        // Zero means an error for a new food and removal of the report entry for an existing one.
        if (totalIntake == 0) {
            if (mIsAddNew) {
                new MaterialDialog.Builder(mContext)
                        .title("ERROR")
                        .content(R.string.err_amount_need_greater_than_zero)
                        .positiveText("OK")
                        .show();
                return;
            }
            // The loop breaks right after the removal, so iteration does not go on over the
            // changed list.
            for (ModelDailyReport.FoodData existing : Tokkor.get().todayReport.foodDataList) {
                if (existing.foodId == mFoodId) {
                    Tokkor.get().todayReport.userCalcium -= existing.calcium;
                    // user wants to delete this food value
                    Tokkor.get().todayReport.foodDataList.remove(existing);
                    break;
                }
            }
            Tokkor.saveTodayReport();
            Event.trigger("EVENT_FOOD_DATA_CHANGED");
            Event.trigger("EVENT_BACK_PRESS");
            Event.trigger("EVENT_FOOD_LIST_NEED_UPDATE", mFoodModel.getCategoryId());
            // The model is cleared after the events have been fired.
            mFoodModel = null;
            return;
        }

        // The integer division counts whole steps, and each step is worth the calcium figure
        // divided by 100/50 = 2. For example, an intake of 150 with a calcium figure of 120 gives
        // 3 × 60.0 = 180.0.
        float calcium = (totalIntake / INCREMENT_VALUE) * (mFoodModel.calciumQuality / (float) (FIXED_AMOUNT / INCREMENT_VALUE));


        // === Report Data Saving ===
        boolean found = false;
        // When updating, the old calcium is taken out of the daily total before the new value is
        // added, so the total always reflects one value per food.
        for (ModelDailyReport.FoodData existing : Tokkor.get().todayReport.foodDataList) {
            if (existing.foodId != mFoodModel.id) continue;

            found = true;
            Tokkor.get().todayReport.userCalcium -= existing.calcium;
            existing.amount = totalIntake;
            existing.calcium = calcium;
            Tokkor.get().todayReport.userCalcium += existing.calcium;
            break;
        }

        if (!found) {
            ModelDailyReport.FoodData data = new ModelDailyReport.FoodData();
            data.foodId = mFoodModel.id;
            data.amount = totalIntake;
            data.calcium = calcium;
            Tokkor.get().todayReport.foodDataList.add(data);
            Tokkor.get().todayReport.userCalcium += data.calcium;
        }

        // Saving comes before the events, so any listener that reads the stored report sees the
        // new data.
        Tokkor.saveTodayReport();
        Event.trigger("EVENT_FOOD_DATA_CHANGED");
        Event.trigger("EVENT_BACK_PRESS");

        // The category id lets the list screen refresh the page for this food's category.
        Event.trigger("EVENT_FOOD_LIST_NEED_UPDATE", mFoodModel.getCategoryId());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's home arrow goes back through the same event that the other screens
                // use.
                Event.trigger("EVENT_BACK_PRESS");
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_food_details;
    }

    @Override
    protected void viewCreate(View view, Bundle savedInstanceState) {

    }
}

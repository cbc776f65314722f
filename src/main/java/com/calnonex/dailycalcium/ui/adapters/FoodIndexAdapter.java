/*
 * Binds food rows for browsing and search, and lets the user log a food into today's report.
 * filterByInputSearch swaps the rows for a database name search. Each row shows text in the chosen
 * language, calcium per 100 units, an asset photo and a marker if today's report already holds the
 * food. The add button updates and saves the shared today report and then announces
 * EVENT_FOOD_DATA_CHANGED. Tapping a row opens FoodDetailsFragment by food id.
 */
package com.calnonex.dailycalcium.ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jkb.fragment.rigger.rigger.Rigger;
import com.calnonex.dailycalcium.R;
import com.calnonex.dailycalcium.base.BaseRecycleAdapter;
import com.calnonex.dailycalcium.core.Tokkor;
import com.calnonex.dailycalcium.libs.event.Event;
import com.calnonex.dailycalcium.models.ModelDailyReport;
import com.calnonex.dailycalcium.models.ModelFood;
import com.calnonex.dailycalcium.ui.fragments.FoodDetailsFragment;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class FoodIndexAdapter extends BaseRecycleAdapter<FoodIndexAdapter.MyViewHolder, ModelFood> {

    private Context mContext;
    /**
     * Kept weak so rows never keep the fragment alive; taps are ignored while it is unset or
     * collected.
     */
    private WeakReference<Fragment> mBaseFragment;

    public FoodIndexAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    public void setBaseFragment(Fragment baseFragment) {
        mBaseFragment = new WeakReference<>(baseFragment);
    }

    public void filterByInputSearch(String searchText) {
        // Replaces the whole adapter contents with the database result for searchText.
        replace(Tokkor.get().DB.getFoodsByName(searchText), true);
    }

    @Override
    public MyViewHolder onCreateView(View rootView) {
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelFood model = get(position);

        holder.name.setText(Tokkor.get().isBangla ? model.getNameBangla() : model.getName());
        holder.additionalInfo.setText(Tokkor.get().isBangla ? model.getDescriptionBangla() : model.getDescription());
        holder.calcium.setText(Html.fromHtml(model.getCalciumQuality() + " mg"));
        // Always shows 100 plus the unit suffix, matching the per-100 calcium figure and the fixed
        // serving the add button logs.
        holder.quality.setText(Html.fromHtml("100 " + model.subfix));

        try {
            // Photos live in assets as foods/<category id>/<photo id>.jpg. A missing or bad file
            // only prints a stack trace.
            String filePathToOpen = "foods/" + model.getCategoryId() + "/" + model.getPhotoId() + ".jpg";
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = assetManager.open(filePathToOpen);//get the input stream from the file manager
            Drawable drawable = Drawable.createFromStream(inputStream, filePathToOpen);//convert it to Drawable
            holder.photo.setImageDrawable(drawable);//set the drawable in the ImageView
            inputStream.close();//close the input stream
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset first because holders are reused; without it, a recycled row could keep the marker
        // of a food shown earlier.
        holder.imgSelected.setVisibility(View.GONE);
        for(ModelDailyReport.FoodData foodData : Tokkor.get().todayReport.foodDataList){
            if(foodData.foodId == model.id){
                holder.imgSelected.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Read once at bind time for the click handler.
        final float calcium = model.calciumQuality;
        holder.btnAdd.setOnClickListener(v -> {
            boolean found = false;
            // Each tap adds one 100-unit serving. With calciumQuality 120, two taps leave the
            // entry at amount 200 and calcium 240, and raise userCalcium by 240 in total.
            for(ModelDailyReport.FoodData foodData : Tokkor.get().todayReport.foodDataList){
                if(foodData.foodId == model.id){
                    found = true;
                    foodData.amount+= 100;
                    foodData.calcium+= calcium;
                }
            }
            if(!found) {
                ModelDailyReport.FoodData newFood = new ModelDailyReport.FoodData();
                newFood.foodId = model.id;
                newFood.amount = 100;
                newFood.calcium = calcium;
                Tokkor.get().todayReport.foodDataList.add(newFood);
                // Shows the marker at once for a new entry, so the row reflects the add without a
                // rebind.
                holder.imgSelected.setVisibility(View.VISIBLE);
            }
            Tokkor.get().todayReport.userCalcium+=calcium;
            // The report is changed in memory and saved before the event fires, so listeners
            // refresh from the new totals.
            Tokkor.saveTodayReport();
            Event.trigger("EVENT_FOOD_DATA_CHANGED");
        });

        holder.root.setOnClickListener(v -> {
            if (mBaseFragment != null && mBaseFragment.get() != null) {
                Rigger.getRigger(mBaseFragment.get()).startFragment(FoodDetailsFragment.newInstance(model.id));
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView additionalInfo;
        ImageView photo;
        ImageView btnAdd;
        ImageView imgSelected;
        TextView calcium;
        TextView quality;
        ConstraintLayout root;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_layout);
            name = itemView.findViewById(R.id.txt_food_name);
            additionalInfo = itemView.findViewById(R.id.txt_additional_info);
            photo = itemView.findViewById(R.id.img_food);
            btnAdd = itemView.findViewById(R.id.ic_add);
            imgSelected = itemView.findViewById(R.id.img_selected);
            calcium = itemView.findViewById(R.id.txt_calcium_amount);
            quality = itemView.findViewById(R.id.txt_food_quantity);
        }
    }


}
